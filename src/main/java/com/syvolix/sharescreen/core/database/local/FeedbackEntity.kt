/*
 * Room entity for the feedback_history table, keyed by id, that keeps type and status both as Int
 * codes and as display names, with operatedAt as the only nullable column.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "feedback_history")
data class FeedbackEntity(
    @PrimaryKey val id: Int,
    val type: Int,
    val content: String,
    val status: Int,
    val imagesJson: String,
    val statusNote: String,
    val createdAt: String,
    val operatedAt: String?,
    val statusName: String,
    val typeName: String
)
