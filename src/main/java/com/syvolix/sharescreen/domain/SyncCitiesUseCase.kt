/*
 * Syncs local and remote cities when the returned flow is collected, emitting one Result built
 * from the repository response via handleApiResponse and the shared event bus; each new collection
 * repeats the sync.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.CityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SyncCitiesUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, Unit>() {

    override fun execute(parameters: Unit): Flow<Result<Unit>> = flow {
        val response = cityRepository.syncLocalAndRemoteCities()
        emit(response.handleApiResponse(eventBus))
    }
}
