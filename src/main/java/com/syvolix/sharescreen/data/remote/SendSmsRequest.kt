package com.syvolix.sharescreen.data.remote

/** type: "login", "reg" or "reset_pwd". */
data class SendSmsRequest(
    val mobile: String,
    val captchaKey: String,
    val type: String
)
