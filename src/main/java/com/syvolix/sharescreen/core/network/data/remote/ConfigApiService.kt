/*
 * Declares the open_app POST, resolved against the creating Retrofit's base URL and returning the
 * config inside BaseResponse.
 */
package com.syvolix.sharescreen.core.network.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import retrofit2.Response
import retrofit2.http.POST

interface ConfigApiService {
    @POST("open_app")
    suspend fun openApp(): Response<BaseResponse<AppConfigDto>> // 使用 BaseResponse 包裹
}
