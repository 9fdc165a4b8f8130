/*
 * Sends city entities to the repository to update their order and emits one Result with a String,
 * converted from the response using the shared event bus.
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

class UpdateCityOrderUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<List<CityEntity>, String>() {

    override fun execute(parameters: List<CityEntity>): Flow<Result<String>> = flow {
        // The list is forwarded unchanged, without sorting or validation.
        val response = cityRepository.updateCitiesOrder(parameters)
        emit(response.handleApiResponse(eventBus))
    }
}
