package com.syvolix.sharescreen.data.remote

import com.google.gson.annotations.SerializedName

/** token: the carrier verify token of the one-click login. */
data class OneClickLoginRequest(
    // Not "token": the encryption interceptor puts the login token under that name.
    @SerializedName("um_token") val token: String
)
