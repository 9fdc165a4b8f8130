/*
 * Holds the captcha verify param as its only field.
 */
package com.syvolix.sharescreen.data.remote

data class CaptchaCheckRequest(
    val captchaVerifyParam: String
)
