/*
 * Runs canned Retrofit responses and a thrown exception through safeApiCallForBaseResponse and
 * then handleApiResponse, checking the value or AppError each one gives, and that an expired token
 * also posts ForceLogout on the event bus.
 */
package com.syvolix.sharescreen.core.common

import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import java.io.IOException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/** Envelope and HTTP outcomes -> ApiResponse -> Result with the AppError the UI reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseHandlerTest {
    private val bus = GlobalEventBus()

    /**
     * Every case passed here is expected to fail, so the !! turns an unexpected success into a
     * NullPointerException.
     */
    private suspend fun failureOf(call: suspend () -> Response<BaseResponse<String>>): Throwable =
        safeApiCallForBaseResponse(call).handleApiResponse(bus).exceptionOrNull()!!

    @Test
    fun envelopeAndHttpOutcomesMapToResultsAndAppErrors() = runBlocking {
        assertEquals(Result.success("x"), safeApiCallForBaseResponse { Response.success(BaseResponse(200, "ok", "x")) }.handleApiResponse(bus))
        // A 200 envelope with null data still counts as success, carrying Unit.
        assertEquals(ApiResponse.Success(Unit), safeApiCallForBaseResponse<Any> { Response.success(BaseResponse(200, "ok", null)) })

        val business = failureOf { Response.success(BaseResponse(409, "重复添加", null)) } as AppError.BusinessError
        assertEquals(409, business.code)
        assertEquals("重复添加", business.serverMessage)
        // Code 80032 maps to MembershipRequiredError, whose message is the server's message.
        assertEquals("会员专享", failureOf { Response.success(BaseResponse(80032, "会员专享", null)) }.let { it as AppError.MembershipRequiredError }.message)
        assertEquals(503, (failureOf { Response.error(503, "".toResponseBody()) } as AppError.HttpError).code)
        // An IOException thrown by the call itself becomes NetworkError instead of propagating out
        // of the test.
        assertEquals(AppError.NetworkError::class, failureOf { throw IOException("offline") }::class)
    }

    @Test
    fun tokenExpiryPostsForceLogout() = runBlocking {
        // UNDISPATCHED runs the collector up to its suspension in first() before the failing call,
        // so the ForceLogout posted during that call is not missed.
        val event = async(start = CoroutineStart.UNDISPATCHED) { bus.events.first() }
        assertSame(AppError.TokenExpiredError, failureOf { Response.success(BaseResponse(8001, "token已过期", null)) })
        assertSame(GlobalEvent.ForceLogout, event.await())
    }
}
