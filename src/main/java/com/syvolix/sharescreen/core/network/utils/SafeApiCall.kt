package com.syvolix.sharescreen.core.network.utils

import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.BaseResponse
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs one Retrofit call and turns it into an [ApiResponse]: the envelope's data on the success code,
 * the envelope's code and msg otherwise, the HTTP status for a non-2xx answer, and -1 when no answer
 * arrived. A success without data gives Unit (the endpoints typed Any/Any? answer `data: null`).
 */
suspend fun <T> safeApiCallForBaseResponse(apiCall: suspend () -> Response<BaseResponse<T>>): ApiResponse<T> {
    return try {
        val response = apiCall()
        val body = response.body()
        when {
            !response.isSuccessful -> ApiResponse.Error(response.code(), response.message().ifEmpty { "HTTP ${response.code()}" })
            body == null -> ApiResponse.Error(-1, "服务器无响应数据")
            body.code == BaseResponse.SUCCESS_CODE -> {
                @Suppress("UNCHECKED_CAST")
                ApiResponse.Success((body.data ?: Unit) as T)
            }
            else -> ApiResponse.Error(body.code, body.msg ?: "")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResponse.Error(-1, "网络连接失败，请检查网络")
    }
}
