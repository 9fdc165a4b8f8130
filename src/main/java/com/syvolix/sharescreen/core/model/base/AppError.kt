/*
 * Failures are Exception subclasses, so each one can travel as a Kotlin Result failure. HTTP and
 * business errors also keep their numeric code.
 */
package com.syvolix.sharescreen.core.model.base

/** The failures a use case reports in its Result. */
sealed class AppError(message: String?) : Exception(message) {
    /**
     * A single shared instance with a fixed user-facing message.
     */
    object TokenExpiredError : AppError("登录已过期，请重新登录")
    class MembershipRequiredError(message: String) : AppError(message)
    class NetworkError(message: String) : AppError(message)
    class HttpError(val code: Int, message: String) : AppError(message) {
        val userFriendlyMessage: String get() = message ?: ""
    }
    class BusinessError(val code: Int, message: String) : AppError(message) {
        val serverMessage: String get() = message ?: ""
    }
}
