package com.syvolix.sharescreen.data.remote.response

/** The fortune part of the weather summary (not shown by the app). */
data class FortuneDto(
    val todayFortune: String?
)
