package com.syvolix.sharescreen.model

import androidx.room.withTransaction
import com.google.gson.Gson
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.database.local.FeedbackEntity
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.FeedbackApiService
import com.syvolix.sharescreen.data.remote.response.FeedbackItemDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The user's feedback history: the server list cached in `feedback_history` (images kept as a JSON array). */
@Singleton
class FeedbackListRepository @Inject constructor(
    private val feedbackApiService: FeedbackApiService,
    private val appDatabase: AppDatabase,
    private val gson: Gson
) {
    private val feedbackDao = appDatabase.feedbackDao()

    /** The cached list, newest first; emits again after each refresh. */
    fun getFeedbackHistory(): Flow<List<FeedbackItemDto>> = feedbackDao.observeAll().map { rows ->
        rows.map {
            FeedbackItemDto(it.id, it.type, it.typeName, it.content, it.status, it.statusName, it.statusNote,
                gson.fromJson(it.imagesJson, Array<String>::class.java).toList(), it.createdAt, it.operatedAt)
        }
    }

    /** Fetches the server list and replaces the cache with it; on an error the cache stays as it was. */
    suspend fun refreshFeedbackHistory(): ApiResponse<List<FeedbackItemDto>> {
        val response = safeApiCallForBaseResponse { feedbackApiService.getFeedbackList() }
        if (response is ApiResponse.Success) {
            appDatabase.withTransaction {
                feedbackDao.clearAll()
                feedbackDao.insertAll(response.data.map {
                    FeedbackEntity(it.id, it.type, it.content, it.status, gson.toJson(it.images), it.statusNote ?: "",
                        it.createdAt, it.operatedAt, it.statusName, it.typeName)
                })
            }
        }
        return response
    }
}
