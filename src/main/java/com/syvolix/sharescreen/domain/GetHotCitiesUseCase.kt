/*
 * Fetches the hot-city list from the city repository and emits it once as a Result through a cold
 * Flow.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.model.CityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * UseCase: 获取热门城市列表
 */
class GetHotCitiesUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, List<HotCityDto>>() {
    /**
     * Takes no input, and each collection of the Flow repeats the repository request.
     */
    override fun execute(parameters: Unit): Flow<Result<List<HotCityDto>>> = flow {
        val response = cityRepository.getHotCities()
        // The event bus is handed to handleApiResponse while the response becomes the emitted
        // Result.
        emit(response.handleApiResponse(eventBus))
    }
}
