// Stand-in for the Adapty SDK: a call's result, a value or an error.
package com.adapty.utils

import com.adapty.errors.AdaptyError

sealed class AdaptyResult<out T> {
    class Success<T>(val value: T) : AdaptyResult<T>()

    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}
