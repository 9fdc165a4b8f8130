/*
 * Declares the Retrofit calls for captcha checks, SMS codes, login, registration, profile,
 * check-in, VIP plans, ordering and account removal. Each call returns the raw Retrofit Response,
 * so HTTP error statuses come back to the caller instead of being thrown. Inside it, the server's
 * BaseResponse envelope wraps the payload. All four login routes return the same LoginResponseDto,
 * so one handler can serve code, password, registration and one-click results.
 */
package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.database.local.UserInfoDto
import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.data.remote.request.UpdateUserInfoRequest
import com.syvolix.sharescreen.data.remote.response.CheckInData
import com.syvolix.sharescreen.data.remote.response.CreateOrderRequest
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AuthApiService {
    
    /**
     * The captcha check takes its own request type and is separate from sending the SMS code. The
     * order of the two is left to callers.
     */
    @POST("aliVerifyIntelligentCaptcha/check")
    suspend fun checkCaptcha(
        @Body request: CaptchaCheckRequest
    ): Response<BaseResponse<CaptchaCheckResponse>>

    /**
     * The payload is typed as Any, so no result shape is mapped. Callers can only check status and
     * envelope fields.
     */
    @POST("sms/send")
    suspend fun sendSmsCode(@Body request: SendSmsRequest): Response<BaseResponse<Any>>

    @POST("user/code/login")
    suspend fun codeLogin(@Body request: LoginRequest): Response<BaseResponse<LoginResponseDto>>

    @POST("user/pwd/login")
    suspend fun passwordLogin(@Body request: PasswordLoginRequest): Response<BaseResponse<LoginResponseDto>>
    
    @POST("user/reg")
    suspend fun register(@Body request: RegisterRequest): Response<BaseResponse<LoginResponseDto>>

    @GET("user_id_info")
    suspend fun getUserInfo(): Response<BaseResponse<UserInfoDto>>

    @PUT("user/data")
    suspend fun updateUserInfo(@Body request: UpdateUserInfoRequest): Response<BaseResponse<Any?>>

    /**
     * Reading check-in info and performing a check-in both return CheckInData, so the same state
     * model can be refreshed from either call.
     */
    @GET("user_sign/info")
    suspend fun getCheckInInfo(): Response<BaseResponse<CheckInData>>
    
    /**
     * The default body lets callers invoke check-in with no argument.
     */
    @POST("user_sign/add")
    suspend fun performCheckIn(@Body request: Any = object {}): Response<BaseResponse<CheckInData>>

    /**
     * The type value goes into the query as-is, and its accepted values are set by the server.
     */
    @GET("user/vip_list")
    suspend fun getVipList(@Query("type") type: Int): Response<BaseResponse<VipListResponseDto>>

    /**
     * The result is a PaymentInfo for the new order, used after the order is created.
     */
    @POST("user/lt/vip_auto_buy")
    suspend fun createOrder(@Body request: CreateOrderRequest): Response<BaseResponse<PaymentInfo>>

    @POST("user/um_onekey/login")
    suspend fun oneClickLogin(@Body request: OneClickLoginRequest): Response<BaseResponse<LoginResponseDto>>

    @POST("user/pwd/reset")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<BaseResponse<Any?>>
    
    /**
     * Takes no parameters, so the request itself carries everything the server needs to choose the
     * account.
     */
    @DELETE("user/del")
    suspend fun deleteAccount(): Response<BaseResponse<Any?>>
}
