/*
 * Searches cities for a query text as a cold flow that emits exactly one Result per collection, so
 * the repository is called only when a collector subscribes.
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

class SearchCitiesUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<String, List<HotCityDto>>() {

    override fun execute(parameters: String): Flow<Result<List<HotCityDto>>> = flow {
        // Blank input such as "" or "   " yields an empty success list without calling the
        // repository.
        if (parameters.isBlank()) {
            emit(Result.success(emptyList()))
        } else {
            val response = cityRepository.searchCities(parameters)
            emit(response.handleApiResponse(eventBus))
        }
    }
}
