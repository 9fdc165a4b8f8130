/*
 * Emits feedback_history as a Flow with the highest id first, and writes the table only by bulk
 * insert, which replaces conflicting rows, or by deleting every row.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * DAO of the feedback_history table.
 */
@Dao
interface FeedbackDao {
    @Query("SELECT * FROM feedback_history ORDER BY id DESC")
    fun observeAll(): Flow<List<FeedbackEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<FeedbackEntity>)

    @Query("DELETE FROM feedback_history")
    suspend fun clearAll()
}
