/*
 * Runs one-click login by opening the auth page through OneClickLoginManager and, on success,
 * sending the returned token to AuthRepository. The backend reply is mapped by handleApiResponse
 * with the GlobalEventBus. Every failure reaches the caller as an emitted Result.failure rather
 * than a thrown error.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.model.AuthRepository
import com.syvolix.sharescreen.utils.OneClickLoginManager
import com.syvolix.sharescreen.utils.OneClickLoginResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OneClickLoginUseCase @Inject constructor(
    // 声明对 OneClickLoginManager 的依赖
    private val oneClickLoginManager: OneClickLoginManager,
    // 声明对 AuthRepository 的依赖
    private val repository: AuthRepository,
    // 声明对 GlobalEventBus 的依赖
    private val eventBus: GlobalEventBus
) : FlowUseCase<OneClickLoginParams, LoginResponseDto>() {

    /**
     * The flow emits at most one Result. A launchAuthPage result that is none of the three checked
     * kinds ends the flow without emitting.
     */
    override fun execute(parameters: OneClickLoginParams): Flow<Result<LoginResponseDto>> = flow {
        val result = oneClickLoginManager.launchAuthPage(parameters.activity)

        if (result is OneClickLoginResult.Success) {
            // 成功获取到 Token，调用后端 API

            val apiResponse = repository.loginWithOneClick(result.uVerifyToken)

            emit(apiResponse.handleApiResponse(eventBus))

        } else if (result is OneClickLoginResult.Failure) {
            // Only this exact cancel message is passed through unchanged. Any other Failure
            // message is replaced by a fixed hint to enable mobile data or use another login
            // method.
            if ("用户取消登录" == result.message) {
                emit(Result.failure(Exception(result.message)))
            } else {
                emit(Result.failure(Exception("一键登录失败，请开启注册卡数据流量，或者切换其他登录方式")))
            }
        }else if (result is OneClickLoginResult.SwitchToOtherLogin) {
            emit(Result.failure(Exception("用户切换登录方式")))
        }
    }
}
