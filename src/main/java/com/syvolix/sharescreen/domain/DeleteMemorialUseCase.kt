/*
 * Deletes the memorial with the given Long id through the memorial repository and emits one Result
 * built by handleApiResponse with the event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.MemorialRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteMemorialUseCase @Inject constructor(
    private val repository: MemorialRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Long, Any>() {
    /**
     * The delete happens each time this cold flow is collected, so collecting twice issues two
     * deletes.
     */
    override fun execute(parameters: Long): Flow<Result<Any>> = flow {
        val response = repository.deleteMemorial(parameters)
        emit(response.handleApiResponse(eventBus))
    }
}
