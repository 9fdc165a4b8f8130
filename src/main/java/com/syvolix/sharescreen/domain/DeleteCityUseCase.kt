/*
 * Deletes the given city entity through the city repository and emits one Result, built by
 * handleApiResponse from the repository response and the shared event bus.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.CityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteCityUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<CityEntity, Any>() {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the delete call.
     */
    override fun execute(parameters: CityEntity): Flow<Result<Any>> = flow {
        val response = cityRepository.deleteCity(parameters)
        emit(response.handleApiResponse(eventBus))
    }
}
