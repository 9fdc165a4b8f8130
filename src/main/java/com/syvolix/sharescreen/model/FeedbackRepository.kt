/*
 * Sends one feedback submission and returns the server's outcome as an ApiResponse; nothing is
 * stored locally.
 */
package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.FeedbackApiService
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedbackRepository @Inject constructor(
    private val feedbackApiService: FeedbackApiService
) {
    /**
     * Unlike FeedbackListRepository, this writes no cache, so the history list changes only after
     * its own refresh.
     */
    suspend fun submitFeedback(request: SubmitFeedbackRequest): ApiResponse<Any?> =
        safeApiCallForBaseResponse { feedbackApiService.submitFeedback(request) }
}
