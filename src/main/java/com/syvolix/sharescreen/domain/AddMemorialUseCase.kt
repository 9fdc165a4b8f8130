/*
 * Creates a memorial from a request: execute returns a cold flow that, when collected, sends the
 * request through the repository and emits the one Result that handleApiResponse derives from the
 * reply, using the shared event bus.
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

class AddMemorialUseCase @Inject constructor(
    private val repository: MemorialRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<AddMemorialRequest, MemorialDto>() {
    override fun execute(parameters: AddMemorialRequest): Flow<Result<MemorialDto>> = flow {
        emit(repository.addMemorial(parameters).handleApiResponse(eventBus))
    }
}
