/*
 * Wraps ConfigRepository.fetchAppConfig in a flow that emits one Result, which handleApiResponse
 * builds from the ApiResponse with the event bus.
 */
package com.syvolix.sharescreen.core.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Fetches the app config (`open_app`); ConfigRepository keeps it for AppConfigManager. */
class GetAppConfigUseCase @Inject constructor(
    private val repository: ConfigRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, AppConfigDto>() {

    /**
     * Nothing is fetched until the flow is collected, and each collection fetches again and
     * refreshes the stored config.
     */
    override fun execute(parameters: Unit): Flow<Result<AppConfigDto>> = flow {
        emit(repository.fetchAppConfig().handleApiResponse(eventBus))
    }
}
