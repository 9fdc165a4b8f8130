/*
 * Performs a password login as a single-emission use case. Apart from the request type it mirrors
 * the SMS-code login and yields the same LoginResponseDto.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Password login (`user/pwd/login`). */
class PasswordLoginUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<PasswordLoginRequest, LoginResponseDto>() {

    override fun execute(parameters: PasswordLoginRequest): Flow<Result<LoginResponseDto>> = flow {
        // Nothing runs until the flow is collected; the repository's ApiResponse becomes the
        // flow's only Result through handleApiResponse.
        emit(repository.passwordLogin(parameters).handleApiResponse(eventBus))
    }
}
