/*
 * Plain value holder pairing an anniversary title with a day count and an id.
 */
package com.syvolix.sharescreen.domain

data class NextAnniversaryInfo(
    val title: String,
    val daysRemaining: Long,
    val id: Long
)
