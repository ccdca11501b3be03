// Stand-in for the Adapty SDK: the error codes this stand-in reports.
package com.adapty.errors

enum class AdaptyErrorCode {
    CANT_MAKE_PAYMENTS,
}
