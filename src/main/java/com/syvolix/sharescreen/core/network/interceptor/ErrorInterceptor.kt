/*
 * Watches the HTTP status of every answer (it sees the still-encrypted body, so business codes are
 * left to ResponseHandler): HTTP 401 means the login is no longer valid and logs the user out app-wide.
 * The body is not read, so it stays readable for the next step.
 */
package com.syvolix.sharescreen.core.network.interceptor

import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ErrorInterceptor @Inject constructor(
    private val eventBus: GlobalEventBus
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            runBlocking { eventBus.postEvent(GlobalEvent.ForceLogout) }
        }
        return response
    }
}
