package com.syvolix.sharescreen.core.common

import android.util.Log
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.AppError

/**
 * A helper function to process a raw [ApiResponse] from the network layer.
 *
 * It translates the response into a Kotlin [Result] object.
 *
 * When the token-expired code (8001) is detected, it posts a `ForceLogout` event
 * to the [GlobalEventBus] to log the user out globally.
 *
 * @param T The expected data type in the case of a success.
 * @param eventBus The instance of the global event bus.
 * @return A [Result] object, either a `Success` containing the data or a `Failure`
 *         containing a specific [AppError].
 */
suspend fun <T> ApiResponse<T>.handleApiResponse(eventBus: GlobalEventBus): Result<T> {
    // A success never touches the event bus.
    return when (this) {
        is ApiResponse.Success -> {
            Log.d("ResponseHandler", "handleApiResponse: Success.")
            Result.success(this.data)
        }

        is ApiResponse.Error -> {
            Log.d("ResponseHandler", "handleApiResponse: Handling Error. Code: ${this.code}${this.message}")
            val appError = when (this.code) {
                // Specific logic for token expiration
                8001 -> {
                    Log.e("ResponseHandler", "handleApiResponse: Detected Token Expired (8001). Posting ForceLogout event.")
                    // The logout event is posted before the failure is returned. This call can
                    // suspend while a slow collector keeps the bus buffer full.
                    eventBus.postEvent(GlobalEvent.ForceLogout)
                    AppError.TokenExpiredError
                }
                80032 -> {
                    AppError.MembershipRequiredError(message = this.message)
                }
                -1 -> {
                    AppError.NetworkError(message = this.message)
                }
                else -> {
                    // Differentiate between business errors and HTTP errors
                    if (this.code >= 500 && this.code < 600) {
                        AppError.HttpError(code = this.code, message = "服务器开小差了 (HTTP ${this.code})")
                    } else  {
                        AppError.BusinessError(code = this.code, message = this.message)
                    }
                }
            }
            Result.failure(appError)
        }
    }
}
