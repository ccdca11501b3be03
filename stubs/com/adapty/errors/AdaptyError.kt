// Stand-in for the Adapty SDK: an error with its code.
package com.adapty.errors

class AdaptyError(message: String, val adaptyErrorCode: AdaptyErrorCode) : Exception(message)
