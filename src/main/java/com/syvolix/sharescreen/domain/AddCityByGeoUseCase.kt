/*
 * Adds a city from a latitude and longitude pair: execute builds a cold flow that, when collected,
 * calls the repository once and emits a single Result produced by handleApiResponse with the
 * shared event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.AddedCityResponse
import com.syvolix.sharescreen.model.CityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddCityByGeoUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<AddCityByGeoParams, AddedCityResponse>() {

    override fun execute(parameters: AddCityByGeoParams): Flow<Result<AddedCityResponse>> = flow {
        // 按经纬度添加城市
        val response = cityRepository.addCityByGeo(
            latitude = parameters.latitude,
            longitude = parameters.longitude
        )
        // Only one value is emitted per collection, and nothing runs until the flow is collected.
        emit(response.handleApiResponse(eventBus))
    }
}
