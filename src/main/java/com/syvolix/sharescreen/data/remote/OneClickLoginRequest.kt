package com.syvolix.sharescreen.data.remote

/** token: the carrier verify token of the one-click login. */
data class OneClickLoginRequest(
    val token: String
)
