/*
 * Holds the check's captchaKey, which may be null.
 */
package com.syvolix.sharescreen.data.remote

data class CaptchaCheckResponse(
    val captchaKey: String?
)
