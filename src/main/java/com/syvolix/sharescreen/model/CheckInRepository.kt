/*
 * Exposes checking the check-in status and doing a check-in as suspend calls, each made through
 * the one injected WeatherApiService and returned wrapped in ApiResponse.
 */
package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.data.remote.response.CheckInStatusResponse
import com.syvolix.sharescreen.data.remote.response.DoCheckInResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 签到仓库类
 * 处理与签到相关的API请求
 */
@Singleton
class CheckInRepository @Inject constructor(
    private val weatherApiService: WeatherApiService
) {
    /**
     * 获取签到状态
     * @return 包含签到状态信息的ApiResponse
     */
    suspend fun getCheckInStatus(): ApiResponse<CheckInStatusResponse> {
        // The service call is passed as a lambda, so safeApiCallForBaseResponse decides when it
        // runs, and its ApiResponse is returned unchanged.
        return safeApiCallForBaseResponse {
            weatherApiService.getCheckInStatus()
        }
    }

    /**
     * 执行签到
     * @return 包含签到结果的ApiResponse
     */
    suspend fun doCheckIn(): ApiResponse<DoCheckInResponse> {
        // Wrapped the same way as the status query, with the check-in request.
        return safeApiCallForBaseResponse {
            weatherApiService.doCheckIn()
        }
    }
}
