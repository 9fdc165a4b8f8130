/*
 * Room row for the memorial table, keyed by id; targetDate orders MemorialDao reads, and pinned is
 * cleared across the whole table whenever one memorial is pinned.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "memorial")
data class MemorialEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val targetDate: String,
    val targetTime: String?,
    val calendarType: String,
    val remindType: String?,
    val remindOffset: Long?,
    val repeatType: String?,
    val repeatInterval: Int?,
    val repeatUnit: String?,
    val pinned: Boolean,
    val note: String?
)
