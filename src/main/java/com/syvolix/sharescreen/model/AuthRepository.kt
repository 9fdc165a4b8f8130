/*
 * Keeps no state between calls. Every method is a suspend function that wraps exactly one
 * AuthApiService request in safeApiCallForBaseResponse and returns its typed ApiResponse, so calls
 * can be made in any order. The domain use cases call these methods and turn each ApiResponse into
 * a Result.
 */
package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.CaptchaCheckRequest
import com.syvolix.sharescreen.data.remote.CaptchaCheckResponse
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.OneClickLoginRequest
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.data.remote.response.CreateOrderRequest
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto
import javax.inject.Inject
import javax.inject.Singleton

/** Account calls of [AuthApiService] (captcha, SMS, logins, register, reset, delete, VIP), each as an [ApiResponse]. */
@Singleton
class AuthRepository @Inject constructor(
    private val authApiService: AuthApiService
) {
    /**
     * Only the captcha verify string is supplied; it is wrapped in a CaptchaCheckRequest here.
     */
    suspend fun checkCaptcha(captchaVerifyParam: String): ApiResponse<CaptchaCheckResponse> =
        safeApiCallForBaseResponse { authApiService.checkCaptcha(CaptchaCheckRequest(captchaVerifyParam)) }

    /**
     * The request is passed through unchanged; the answer body is typed Any, so nothing beyond
     * success is modelled.
     */
    suspend fun sendSms(request: SendSmsRequest): ApiResponse<Any> =
        safeApiCallForBaseResponse { authApiService.sendSmsCode(request) }

    /**
     * Returns the same LoginResponseDto type as the password, register and one-click paths.
     */
    suspend fun login(request: LoginRequest): ApiResponse<LoginResponseDto> =
        safeApiCallForBaseResponse { authApiService.codeLogin(request) }

    suspend fun passwordLogin(request: PasswordLoginRequest): ApiResponse<LoginResponseDto> =
        safeApiCallForBaseResponse { authApiService.passwordLogin(request) }

    suspend fun register(request: RegisterRequest): ApiResponse<LoginResponseDto> =
        safeApiCallForBaseResponse { authApiService.register(request) }

    /**
     * Takes only the one-click token and builds the OneClickLoginRequest itself, unlike the other
     * logins, which take a prepared request.
     */
    suspend fun loginWithOneClick(token: String): ApiResponse<LoginResponseDto> =
        safeApiCallForBaseResponse { authApiService.oneClickLogin(OneClickLoginRequest(token)) }

    suspend fun resetPassword(request: ResetPasswordRequest): ApiResponse<Any?> =
        safeApiCallForBaseResponse { authApiService.resetPassword(request) }

    /**
     * Takes no arguments and sends no body from here; the success value is Any?, as with
     * resetPassword.
     */
    suspend fun deleteAccount(): ApiResponse<Any?> =
        safeApiCallForBaseResponse { authApiService.deleteAccount() }

    suspend fun getVipList(type: Int): ApiResponse<VipListResponseDto> =
        safeApiCallForBaseResponse { authApiService.getVipList(type) }

    /**
     * Returns the PaymentInfo for a new order; this repository does not start any payment itself.
     */
    suspend fun createOrder(request: CreateOrderRequest): ApiResponse<PaymentInfo> =
        safeApiCallForBaseResponse { authApiService.createOrder(request) }
}
