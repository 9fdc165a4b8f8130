/*
 * Creates an account through AuthRepository.register and emits one Result whose success value has
 * the same LoginResponseDto type the login use cases return.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Register with an SMS code; the answer logs the new account in. */
class RegisterUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<RegisterRequest, LoginResponseDto>() {

    override fun execute(parameters: RegisterRequest): Flow<Result<LoginResponseDto>> = flow {
        // The RegisterRequest goes to the repository unchecked, and its ApiResponse is turned into
        // the single emitted Result with the shared event bus.
        emit(repository.register(parameters).handleApiResponse(eventBus))
    }
}
