/*
 * Fetches a weather summary for the given request and emits it as one Result. The call goes
 * through safeApiCallForBaseResponse, and handleApiResponse, given the global event bus, converts
 * the response into that Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.data.remote.request.WeatherSummaryRequest
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWeatherSummaryUseCase @Inject constructor(
    private val weatherApi: WeatherApiService,
    private val eventBus: GlobalEventBus
) : FlowUseCase<WeatherSummaryRequest, WeatherSummaryDto>() {
    override fun execute(parameters: WeatherSummaryRequest): Flow<Result<WeatherSummaryDto>> = flow {
        // Because the flow is cold, each collection repeats the network call and emits only after
        // it returns.
        safeApiCallForBaseResponse {
            weatherApi.getWeatherSummary(parameters)
        }.also { emit(it.handleApiResponse(eventBus)) }
    }
}
