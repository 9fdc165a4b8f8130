package com.syvolix.sharescreen.data.remote

/** The answer of every login and of register: the session token. */
data class LoginResponseDto(
    val token: String
)
