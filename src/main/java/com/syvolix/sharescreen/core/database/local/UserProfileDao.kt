/*
 * Room DAO for user_profile: replace-on-conflict writes, a clear of every row, and a Flow of the
 * first row that emits null while the table is empty.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface UserProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(userProfile: UserProfileEntity)

    @Query("DELETE FROM user_profile")
    suspend fun clear()

    @Query("SELECT * FROM user_profile LIMIT 1")
    fun observeUserProfile(): Flow<UserProfileEntity?>
}
