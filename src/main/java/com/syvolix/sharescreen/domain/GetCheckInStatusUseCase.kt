/*
 * Loads the daily check-in status from the repository and emits it once as a Result through a cold
 * Flow.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.CheckInStatusResponse
import com.syvolix.sharescreen.model.CheckInRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * UseCase: 获取每日签到状态
 */
class GetCheckInStatusUseCase @Inject constructor(
    private val repository: CheckInRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, CheckInStatusResponse>() {
    /**
     * Nothing runs until the Flow is collected, and each new collector triggers a fresh repository
     * call.
     */
    override fun execute(parameters: Unit): Flow<Result<CheckInStatusResponse>> = flow {
        val response = repository.getCheckInStatus()
        // handleApiResponse, given the event bus, turns the raw repository response into the
        // single emitted Result.
        emit(response.handleApiResponse(eventBus))
    }
}
