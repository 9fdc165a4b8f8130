/*
 * Has the same fields as RegisterRequest, sent to reset pwd.
 */
package com.syvolix.sharescreen.data.remote.request

data class ResetPasswordRequest(
    val mobile: String,
    val code: String,
    val pwd: String
)
