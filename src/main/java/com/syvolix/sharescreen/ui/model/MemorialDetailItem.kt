/*
 * Immutable value holding one memorial's id, text fields and remaining-day count, compared field
 * by field.
 */
package com.syvolix.sharescreen.ui.model

data class MemorialDetailItem(
    val id: Long,
    val title: String,
    val note: String,
    val daysText: String,
    val daysRemaining: Long,
    val targetDateInfo: String,
    val lunarDateInfo: String,
    val remindInfo: String,
    val repeatInfo: String
)
