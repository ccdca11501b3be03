// Stand-in for the Adapty SDK: the callback that receives a result.
package com.adapty.utils

fun interface ResultCallback<T> {
    fun onResult(result: AdaptyResult<T>)
}
