/*
 * Updates a memorial through the repository and emits the response, converted by handleApiResponse
 * together with the global event bus, as a Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.request.AddMemorialRequest
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.model.MemorialRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 更新纪念堂
 * 输入: Pair(纪念堂ID, 更新请求实体)
 */
class UpdateMemorialUseCase @Inject constructor(
    private val repository: MemorialRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Pair<Long, AddMemorialRequest>, MemorialDto>() {
    
    override fun execute(parameters: Pair<Long, AddMemorialRequest>): Flow<Result<MemorialDto>> = flow {
        // The pair's first element is the memorial ID and its second is the update request body.
        val (id, request) = parameters
        // The flow is cold, so this update request is sent again each time the flow is collected.
        val response = repository.updateMemorial(id, request)
        emit(response.handleApiResponse(eventBus))
    }
}
