/*
 * Looks up one memorial by its Long id through the memorial repository and emits the outcome once
 * as a Result in a cold Flow.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.model.MemorialRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetMemorialByIdUseCase @Inject constructor(
    private val repository: MemorialRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Long, MemorialDto>() {
    override fun execute(parameters: Long): Flow<Result<MemorialDto>> = flow{
        // The id is forwarded unchanged with no range or validity check here, so any Long value
        // reaches the repository.
        val response = repository.getMemorialById(parameters)
        emit(response.handleApiResponse(eventBus))
    }
}
