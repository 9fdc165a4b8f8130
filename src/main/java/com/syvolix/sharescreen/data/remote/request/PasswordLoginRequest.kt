/*
 * Sends the mobile number with pwd for password login.
 */
package com.syvolix.sharescreen.data.remote.request

data class PasswordLoginRequest(
    val mobile: String,
    val pwd: String
)
