/*
 * Calls AuthRepository.deleteAccount and emits one Result built by handleApiResponse with the
 * event bus. The success value is typed Any?.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Deletes the logged-in account on the server; the caller then logs out. */
class DeleteAccountUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, Any?>() {

    /**
     * The flow is cold, so each collection sends the delete request again.
     */
    override fun execute(parameters: Unit): Flow<Result<Any?>> = flow {
        emit(repository.deleteAccount().handleApiResponse(eventBus))
    }
}
