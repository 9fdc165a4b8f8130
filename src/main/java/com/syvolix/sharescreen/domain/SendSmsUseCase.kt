/*
 * Asks the server to send an SMS code and emits the outcome as a single Result when collected.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Sends an SMS code (after the captcha check). */
class SendSmsUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<SendSmsRequest, Any>() {

    override fun execute(parameters: SendSmsRequest): Flow<Result<Any>> = flow {
        // The success value is untyped (Any); the request goes to the repository unchanged and
        // handleApiResponse maps its ApiResponse.
        emit(repository.sendSms(parameters).handleApiResponse(eventBus))
    }
}
