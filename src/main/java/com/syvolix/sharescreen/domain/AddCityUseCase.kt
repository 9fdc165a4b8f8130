/*
 * Adds a hot-city entry for either a signed-in user or a guest. execute first reads the stored
 * user token, then always calls the repository, and only afterwards chooses how the ApiResponse
 * becomes a Result. With a token, the response goes through handleApiResponse and the event bus.
 * Without one, a local when emits the success data or a BusinessError.
 */
package com.syvolix.sharescreen.domain

import android.util.Log
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.response.AddedCityResponse
import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.model.CityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddCityUseCase @Inject constructor(
    private val cityRepository: CityRepository,
    private val eventBus: GlobalEventBus,
    private val userPrefsRepository: UserPreferencesRepository
) : FlowUseCase<HotCityDto, AddedCityResponse>() {

    override fun execute(parameters: HotCityDto): Flow<Result<AddedCityResponse>> = flow {
        // 在添加前，先检查用户是否登录
        Log.d("AddCityUseCase", "Executing...")
        // A null, empty or whitespace-only token counts as a guest, so a token of "  " takes the
        // guest branch.
        val isLoggedIn = !userPrefsRepository.getUserToken().isNullOrBlank()
        Log.d("AddCityUseCase", "Is Logged In: $isLoggedIn")

        // 调用 Repository，返回 ApiResponse
        val response = cityRepository.addCity(parameters)

        // 按登录状态分别处理
        if (isLoggedIn) {
            Log.d("AddCityUseCase", "Executing LOGGED IN logic.")
            // a. 已登录用户：依赖 eventbus 中断流程
            emit(response.handleApiResponse(eventBus))
        } else {
            Log.d("AddCityUseCase", "Executing GUEST logic.")
            // b. 未登录用户：不依赖 eventbus，只做简单处理
            when (response) {
                is ApiResponse.Success -> {
                    Log.d("AddCityUseCase", "GUEST: Emitting Success.")
                    emit(Result.success(response.data))
                }
                is ApiResponse.Error -> {
                    Log.w("AddCityUseCase", "GUEST: Repository returned an error: ${response.message}")
                    // 将 ApiResponse.Error 转换为 Result.failure(AppError)
                    val appError = AppError.BusinessError(
                        code = response.code,
                        message = response.message
                    )
                    emit(Result.failure(appError))
                }
            }
        }
    }
}
