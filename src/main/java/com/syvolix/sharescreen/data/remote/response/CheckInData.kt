package com.syvolix.sharescreen.data.remote.response

/** The `user_sign` check-in state. */
data class CheckInData(
    val todaySigned: Boolean,
    val currentStreak: Long,
    val totalSignedDays: Long
)
