/*
 * Sends the mobile number with the code sent to it.
 */
package com.syvolix.sharescreen.data.remote.request

data class LoginRequest(
    val mobile: String,
    val code: String
)
