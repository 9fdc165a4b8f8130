/*
 * Runs an SMS-code login through AuthRepository and emits its outcome as one Result each time the
 * flow is collected.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** SMS-code login (`user/code/login`). */
class LoginUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<LoginRequest, LoginResponseDto>() {

    override fun execute(parameters: LoginRequest): Flow<Result<LoginResponseDto>> = flow {
        // The request object is passed as is; on success the Result holds the server's
        // LoginResponseDto, and handleApiResponse also receives the event bus.
        emit(repository.login(parameters).handleApiResponse(eventBus))
    }
}
