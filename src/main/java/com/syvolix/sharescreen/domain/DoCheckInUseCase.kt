/*
 * Performs a check-in through the check-in repository and emits one Result carrying a
 * DoCheckInResponse, after handleApiResponse has processed the repository response together with
 * the event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.DoCheckInResponse
import com.syvolix.sharescreen.model.CheckInRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DoCheckInUseCase @Inject constructor(
    private val repository: CheckInRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, DoCheckInResponse>() {

    /**
     * The input type is Unit because the request takes no arguments, so callers simply pass Unit.
     */
    override fun execute(parameters: Unit): Flow<Result<DoCheckInResponse>> = flow {
        // 调用 Repository (返回 ApiResponse)
        val response = repository.doCheckIn()
        emit(response.handleApiResponse(eventBus))
    }
}
