/*
 * Keeps memorial records in the local database through MemorialDao and reconciles them with the
 * remote API. Each public operation first reads the user token. A null or blank token means guest
 * mode, where work stays on the local table. Otherwise the remote service is called and, on
 * success, refreshMemorials downloads the full list and replaces the local table. The UI observes
 * memorialsFlow, which maps whatever the DAO emits into DTOs. After login,
 * syncLocalAndRemoteMemorials uploads every local row and stores the server's final list. The
 * extension functions at the end convert between the DTO, request, entity and sync-item shapes.
 */
package com.syvolix.sharescreen.model

import android.util.Log
import com.syvolix.sharescreen.core.database.local.MemorialDao
import com.syvolix.sharescreen.core.database.local.MemorialEntity
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.data.remote.request.AddMemorialRequest
import com.syvolix.sharescreen.data.remote.request.MemorialSyncItem
import com.syvolix.sharescreen.data.remote.request.MemorialSyncRequest
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Singleton
class MemorialRepository @Inject constructor(
    private val weatherApiService: WeatherApiService,
    private val memorialDao: MemorialDao,
    private val userPrefsRepository: UserPreferencesRepository
) {
    /**
     * Tag for the Log calls in the guest and sync paths.
     */
    private val TAG = "MemorialRepository"
    /**
     * 提供一个从本地数据库观察纪念日的 Flow。
     * UI层将监听这个 Flow 来获取数据和接收更新。
     */
    val memorialsFlow: Flow<List<MemorialDto>> =
        memorialDao.observeAllMemorials().map { entities ->
            entities.map { it.toDto() }
        }

    /**
     * 从远程服务器刷新最新的纪念日数据，并更新到本地数据库。
     * 这是一个关键方法，用于同步数据。
     */
    suspend fun refreshMemorials(): ApiResponse<List<MemorialDto>> {
        val token = userPrefsRepository.getUserToken()
        // A null or blank token counts as logged out. It returns an empty Success without touching
        // the table, so guest-created rows are kept.
        if (token.isNullOrBlank()) {
            return ApiResponse.Success(emptyList()) // 未登录时，视为成功并返回空列表
        }

        val response = safeApiCallForBaseResponse { weatherApiService.getMemorials() }

        if (response is ApiResponse.Success) {
            val remoteMemorials = response.data
            // 先清空本地数据，再插入最新的远程数据，确保数据一致性
            memorialDao.clearAll()
            // Because the table is cleared rather than merged, a row deleted on the server also
            // disappears locally. A DTO with a null id is stored with id 0 by toEntity.
            memorialDao.insertAll(remoteMemorials.map { it.toEntity() })
            return response // 返回成功的结果
        }

        // 如果不是成功状态 (即后端返回 Error)，直接将原始错误结果返回
        return response
    }

    /**
     * 添加一个新的纪念日。
     * - 已登录用户：调用远程 API，成功后会自动刷新本地数据库。
     * - 游客登录者：直接在本地数据库中添加或更新。
     */
    suspend fun addMemorial(request: AddMemorialRequest): ApiResponse<MemorialDto> {
        val token = userPrefsRepository.getUserToken()
        if (token.isNullOrBlank()) {
            Log.d(TAG, "Guest mode: Adding memorial locally.")
            // --- 游客逻辑 ---
            val newMemorial = request.toEntity(-System.currentTimeMillis()) // 为新纪录创建一个唯一的本地负数ID
            // pinned is true only when request.pinned was exactly "1". Pinned rows go through
            // setSinglePinnedMemorial and all others through insertOrUpdate.
            if (newMemorial.pinned) {
                memorialDao.setSinglePinnedMemorial(newMemorial)
            } else {
                memorialDao.insertOrUpdate(newMemorial)
            }

            // The result is built from the stored entity. The caller therefore gets the assigned
            // local id and the normalised fields, such as calendarType defaulting to "solar".
            return ApiResponse.Success(newMemorial.toDto())
        }

        // --- 已登录用户逻辑 ---
        // 在成功调用API后，执行一次刷新，以确保本地数据是最新的
        val response = safeApiCallForBaseResponse { weatherApiService.addMemorial(request) }
        if (response is ApiResponse.Success) {
            // The refresh result is discarded. The caller receives the add call's own response
            // even if the refresh fails.
            refreshMemorials()
        }
        return response
    }

    /**
     * 更新一个已有的纪念日。
     * - 已登录用户：调用远程 API，成功后会自动刷新本地数据库。
     * - 游客登录者：直接在本地数据库中更新。
     */
    suspend fun updateMemorial(id: Long, request: AddMemorialRequest): ApiResponse<MemorialDto> {
        val token = userPrefsRepository.getUserToken()
        if (token.isNullOrBlank()) {
            Log.d(TAG, "Guest mode: Updating memorial locally.")
            // --- 游客逻辑 ---
            val updatedMemorial = request.toEntity(id)
            if (updatedMemorial.pinned) {
                memorialDao.setSinglePinnedMemorial(updatedMemorial)
            } else {
                memorialDao.insertOrUpdate(updatedMemorial)
            }

            return ApiResponse.Success(updatedMemorial.toDto())
        }

        // --- 已登录用户逻辑 ---
        val response = safeApiCallForBaseResponse { weatherApiService.updateMemorial(id, request) }
        if (response is ApiResponse.Success) {
            // As with add, the refresh outcome does not affect the returned response.
            refreshMemorials()
        }
        return response
    }

    /**
     * 删除一个纪念日。
     * - 已登录用户：调用远程 API，成功后会自动刷新本地数据库。
     * - 游客登录者：直接从本地数据库中删除。
     */
    suspend fun deleteMemorial(id: Long): ApiResponse<Any> {
        val token = userPrefsRepository.getUserToken()
        if (token.isNullOrBlank()) {
            Log.d(TAG, "Guest mode: Deleting memorial locally.")
            // --- 游客逻辑 ---
            memorialDao.deleteById(id)
            // Success is returned whatever deleteById did, including when no row had that id.
            return ApiResponse.Success(Unit) // 直接返回成功
        }

        // --- 已登录用户逻辑 ---
        val response = safeApiCallForBaseResponse { weatherApiService.deleteMemorial(id) }
        if (response is ApiResponse.Success) {
            refreshMemorials()
        }
        return response
    }

    /**
     * 根据 ID 获取一个纪念日的详细信息。
     * - 已登录用户：调用远程 API。
     * - 游客登录者：从本地数据库中获取。
     */
    suspend fun getMemorialById(id: Long): ApiResponse<MemorialDto> {
        val token = userPrefsRepository.getUserToken()
        if (token.isNullOrBlank()) {
            // --- 游客逻辑 ---
            val entity = memorialDao.getById(id)
            // A missing row becomes an Error with code -1.
            return entity?.let {
                ApiResponse.Success(it.toDto())
            } ?: ApiResponse.Error(-1, "本地未找到该纪念日")
        }

        // --- 已登录用户逻辑 ---
        return safeApiCallForBaseResponse { weatherApiService.getMemorialById(id) }
    }
    /**
     * 将本地数据完整同步到远程后端，并用返回的结果更新本地数据库。
     */
    suspend fun syncLocalAndRemoteMemorials(): ApiResponse<Unit> = withContext(Dispatchers.IO) {
        val token = userPrefsRepository.getUserToken()
        if (token.isNullOrBlank()) {
            Log.w(TAG, "Sync memorials skipped: User is not logged in.")
            return@withContext ApiResponse.Success(Unit)
        }

        // This snapshot may include guest rows with negative local ids, created before login.
        val localMemorials = memorialDao.getAll()
        Log.d(TAG, "Syncing memorials. Found ${localMemorials.size} local items.")

        if (localMemorials.isNotEmpty()) {
            // toSyncItem drops the id, so the server receives only content fields. Any local id,
            // negative or not, is never sent.
            val syncItems = localMemorials.map { it.toSyncItem() }
            val syncRequest = MemorialSyncRequest(syncItems)
            Log.d(TAG, "Calling memorials/sync API with request: $syncRequest")

            val response = safeApiCallForBaseResponse { weatherApiService.syncMemorials(syncRequest) }

            if (response is ApiResponse.Success) {
                Log.d(TAG, "Sync API successful. Updating local DB with final list.")
                // A null items list is treated as empty. The local table is then cleared and left
                // with no rows.
                val finalRemoteData = response.data.items ?: emptyList()
                memorialDao.clearAll()
                memorialDao.insertAll(finalRemoteData.map { it.toEntity() })
            } else {
                Log.e(TAG, "Sync API failed.")
                // On failure the server's code and message are passed on and the local table is
                // left unchanged.
                return@withContext ApiResponse.Error((response as ApiResponse.Error).code, response.message)
            }
        } else {
            Log.d(TAG, "No local memorials to sync. Fetching from remote to ensure consistency.")
            // With nothing to upload, a plain refresh runs. Its result is ignored, so this path
            // always ends in Success.
            refreshMemorials()
        }

        return@withContext ApiResponse.Success(Unit)
    }

    /**
     * 清理本地纪念日数据。
     */
    suspend fun clearLocalMemorials() {
        // Deletes every row regardless of login state.
        memorialDao.clearAll()
    }
}

/** 服务端纪念日 DTO → 本地 Entity */
fun MemorialDto.toEntity() = MemorialEntity(
    id           = id ?: 0L,
    name         = name ?: "",
    targetDate   = targetDate ?: "",
    targetTime   = targetTime,
    calendarType = calendarType ?: "solar",
    remindType   = remindType,
    remindOffset = remindOffset,
    repeatType   = repeatType,
    repeatInterval = repeatInterval,
    repeatUnit     = repeatUnit,
    pinned       = pinned ?: false,
    note         = note
)

/** 客户端上传参数 AddMemorialRequest → 本地 Entity（使用传入的本地 ID） */
fun AddMemorialRequest.toEntity(id: Long) = MemorialEntity(
    id           = id,
    name         = name,
    targetDate   = targetDate,
    targetTime   = targetTime,
    calendarType = calendarType ?: "solar",
    remindType   = remindType,
    remindOffset = remindOffset?.toLongOrNull(),
    repeatType   = repeatType,
    repeatInterval = repeatInterval,
    repeatUnit     = repeatUnit,
    pinned       = pinned == "1",
    note         = note
)

/** 本地 Entity → 服务端 MemorialDto */
fun MemorialEntity.toDto() = MemorialDto(
    id             = id,
    name           = name,
    targetDate     = targetDate,
    targetTime     = targetTime,
    calendarType   = calendarType,
    repeatType     = repeatType,
    repeatInterval = repeatInterval,
    repeatUnit     = repeatUnit,
    remindType     = remindType,
    remindOffset   = remindOffset,
    pinned         = pinned,
    note           = note
)

/** 本地 Entity → MemorialSyncItem（供批量同步使用） */
fun MemorialEntity.toSyncItem() = MemorialSyncItem(
    name         = name,
    calendarType = calendarType,
    targetDate   = targetDate,
    targetTime   = targetTime,
    remindType   = remindType,
    remindOffset = remindOffset?.toString(),
    repeatType   = repeatType,
    pinned       = if (pinned) "1" else "0",
    note         = note,
    repeatInterval = repeatInterval,
    repeatUnit     = repeatUnit
)
