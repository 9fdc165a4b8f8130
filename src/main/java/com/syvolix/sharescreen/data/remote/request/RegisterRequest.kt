/*
 * Registers a mobile number with its code and a pwd.
 */
package com.syvolix.sharescreen.data.remote.request

data class RegisterRequest(
    val mobile: String,
    val code: String,
    val pwd: String
)
