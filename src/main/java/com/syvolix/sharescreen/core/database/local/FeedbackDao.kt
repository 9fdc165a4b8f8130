package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao

/**
 * DAO of the feedback_history table.
 */
@Dao
interface FeedbackDao
