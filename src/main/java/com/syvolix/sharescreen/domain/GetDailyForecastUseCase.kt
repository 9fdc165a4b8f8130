/*
 * Requests a daily weather forecast for a latitude and longitude from the weather API. The call is
 * wrapped in safeApiCallForBaseResponse and converted with handleApiResponse and the event bus.
 * The list is emitted as one Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.data.remote.response.DailyForecastDto
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDailyForecastUseCase @Inject constructor(
    val apiService: WeatherApiService,
    private val eventBus: GlobalEventBus
) : FlowUseCase<DailyForecastParams, List<DailyForecastDto>>() {

    /**
     * The request runs only when the returned Flow is collected, and once per collection.
     */
    override fun execute(parameters: DailyForecastParams): Flow<Result<List<DailyForecastDto>>> = flow {
        // 1. 使用 safeApiCallForBaseResponse 执行网络请求
        val apiResult = safeApiCallForBaseResponse {
            // Coordinates come straight from the params, with latitude passed before longitude.
            apiService.getDailyForecast(parameters.latitude, parameters.longitude)
        }
        // 2. 使用 handleApiResponse 处理结果
        val handledResult = apiResult.handleApiResponse(eventBus)
        // 3. 将处理后的最终结果发射出去
        emit(handledResult)
    }
}
