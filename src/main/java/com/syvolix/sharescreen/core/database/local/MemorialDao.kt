/*
 * Room access to memorial rows, with list reads ordered by targetDate. That column is a String, so
 * the order is text comparison. Inserts replace any row with the same id. setSinglePinnedMemorial
 * clears every pin and then upserts the given memorial in one transaction, so afterwards only that
 * row can be pinned.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface MemorialDao {

    @Query("SELECT * FROM memorial ORDER BY targetDate")
    fun observeAllMemorials(): Flow<List<MemorialEntity>>

    @Query("SELECT * FROM memorial ORDER BY targetDate")
    suspend fun getAll(): List<MemorialEntity>

    @Query("SELECT * FROM memorial WHERE id = :id")
    suspend fun getById(id: Long): MemorialEntity?

    @Query("UPDATE memorial SET pinned = 0")
    suspend fun unpinAllMemorials()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(memorial: MemorialEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(memorials: List<MemorialEntity>)

    // ⚠️ 一键置顶：取消所有 + 设置当前项置顶
    @Transaction
    suspend fun setSinglePinnedMemorial(memorial: MemorialEntity) {
        // This must run before the upsert; the other way round, it would also unpin the row just
        // written.
        unpinAllMemorials()
        insertOrUpdate(memorial)
    }

    @Query("DELETE FROM memorial WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM memorial")
    suspend fun clearAll()
}
