/*
 * Check-in state: today's flag, current streak, total signed days, progress and goal.
 */
package com.syvolix.sharescreen.data.remote.response

data class CheckInStatusResponse(
    val todaySigned: Boolean,
    val currentStreak: Long,
    val totalSignedDays: Long,
    val progress: Long,
    val goal: Long
)
