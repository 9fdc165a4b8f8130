/*
 * Wraps the VIP plan request as a use case whose flow makes one call per collection and emits a
 * single Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The VIP plans of one plan type (the `type` query parameter). */
class GetVipListUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Int, VipListResponseDto>() {

    override fun execute(parameters: Int): Flow<Result<VipListResponseDto>> = flow {
        // The Int is forwarded unchanged; handleApiResponse, given the shared event bus, converts
        // the repository's ApiResponse into that Result.
        emit(repository.getVipList(parameters).handleApiResponse(eventBus))
    }
}
