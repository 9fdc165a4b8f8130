/*
 * Refreshes the user profile from the server. The repository's ApiResponse goes through
 * handleApiResponse, which also receives the GlobalEventBus, and the resulting Result<UserInfoDto>
 * is emitted once.
 */
package com.syvolix.sharescreen.domain

import android.util.Log
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.database.local.UserInfoDto
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.UserProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RefreshUserProfileUseCase @Inject constructor(
    private val repository: UserProfileRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<Unit, UserInfoDto>() {

    private val TAG = "RefreshUserProfileUseCase"

    /**
     * The flow is cold, so every collection calls refreshUserProfile again.
     */
    override fun execute(parameters: Unit): Flow<Result<UserInfoDto>> = flow {
        Log.d(TAG, "execute: [START] - Triggering user profile refresh from server.")

        // 1. 从 Repository 获取 ApiResponse
        val apiResponse = repository.refreshUserProfile()
        // Only the response's concrete class name is logged, which shows which ApiResponse subtype
        // came back.
        Log.d(TAG, "execute: Got ApiResponse from Repository: ${apiResponse::class.java.simpleName}")

        // 2. 用 handleApiResponse 进行统一处理
        val finalResult = apiResponse.handleApiResponse(eventBus)

        Log.d(TAG, "execute: [END] - Emitting final Result. isSuccess = ${finalResult.isSuccess}")

        // 3. 将最终的 Result<UserInfoDto> 发射给 ViewModel
        emit(finalResult)
    }
}
