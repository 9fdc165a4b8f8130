/*
 * Submits one feedback request through FeedbackRepository and emits one Result each time the flow
 * is collected.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.model.FeedbackRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Submits one feedback (type, text, URLs of uploaded images). */
class SubmitFeedbackUseCase @Inject constructor(
    private val repository: FeedbackRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<SubmitFeedbackRequest, Any?>() {

    override fun execute(parameters: SubmitFeedbackRequest): Flow<Result<Any?>> = flow {
        // FeedbackViewModel builds the request from trimmed text and already-uploaded image URLs,
        // so no upload happens in this step. FeedbackViewModel also ignores the Any? payload.
        emit(repository.submitFeedback(parameters).handleApiResponse(eventBus))
    }
}
