package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.request.UpdateUserInfoRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateUserInfoUseCase @Inject constructor(
    val authApi: AuthApiService,
    private val eventBus: GlobalEventBus
) : FlowUseCase<UpdateUserInfoRequest, Any?>() {
    /**
     * The payload type is Any?, so callers get no typed data back, only the Result outcome. The
     * request is sent again on every collection.
     */
    override fun execute(parameters: UpdateUserInfoRequest): Flow<Result<Any?>> = flow {
        val response = safeApiCallForBaseResponse {
            authApi.updateUserInfo(parameters)
        }
        emit(response.handleApiResponse(eventBus))
    }
}
