/*
 * Sends the captcha verify string through AuthRepository.checkCaptcha and emits the outcome as one
 * Result, built by handleApiResponse with the event bus. On success the Result holds a
 * CaptchaCheckResponse, whose captchaKey can still be null.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.CaptchaCheckResponse
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Checks the captcha's verify param on the server; the answer's captchaKey lets one SMS be sent. */
class CheckCaptchaUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<String, CaptchaCheckResponse>() {

    override fun execute(parameters: String): Flow<Result<CaptchaCheckResponse>> = flow {
        // Each collection runs a fresh server check.
        emit(repository.checkCaptcha(parameters).handleApiResponse(eventBus))
    }
}
