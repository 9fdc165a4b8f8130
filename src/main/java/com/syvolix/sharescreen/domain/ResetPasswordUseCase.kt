/*
 * Sends a password reset request and emits one Result per collection.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Sets a new password with an SMS code of type "reset_pwd". */
class ResetPasswordUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<ResetPasswordRequest, Any?>() {

    override fun execute(parameters: ResetPasswordRequest): Flow<Result<Any?>> = flow {
        // The success value is typed Any? because the reset response has no modelled payload, so a
        // caller gets no typed data back, only whether the reset succeeded.
        emit(repository.resetPassword(parameters).handleApiResponse(eventBus))
    }
}
