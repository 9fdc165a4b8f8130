package com.syvolix.sharescreen.core.model.base

/** The outcome of one API call: the envelope's data, or an error code with its message. */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error(val code: Int, val message: String) : ApiResponse<Nothing>()
}
