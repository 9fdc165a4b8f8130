/*
 * Produces one Result that wraps a live flow of saved city entities from CityRepository,
 * optionally calling syncSavedCities first. A sync error becomes the emitted result in place of
 * the observed flow.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.model.CityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSavedCitiesUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Boolean, Flow<List<CityEntity>>>() {
    override fun execute(parameters: Boolean): Flow<Result<Flow<List<CityEntity>>>> = flow {
        // When true, the sync runs first, and any response that is not ApiResponse.Error still
        // yields the observed flow.
        if (parameters) {
            when (val response = cityRepository.syncSavedCities()) {
                is ApiResponse.Error -> emit(response.handleApiResponse(eventBus))
                else -> emit(Result.success(cityRepository.observeSavedCities()))
            }
        } else {
            // False skips the sync entirely and never touches eventBus.
            emit(Result.success(cityRepository.observeSavedCities()))
        }
    }
}
