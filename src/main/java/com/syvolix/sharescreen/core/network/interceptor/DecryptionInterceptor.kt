/*
 * Turns the server's encrypted answer {"app_iv": ..., "app_data": ...} back into the plain envelope
 * JSON (same key and cipher as the request side). Any other body passes through untouched.
 */
package com.syvolix.sharescreen.core.network.interceptor

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syvolix.sharescreen.core.network.ServerSettings
import com.syvolix.sharescreen.core.utils.AesEncryption
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@Singleton
class DecryptionInterceptor @Inject constructor(
    private val gson: Gson
) : Interceptor {

    /**
     * peekBody copies the body without consuming it, so the untouched response can still be
     * returned and read downstream.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val json = try {
            // An empty body gives null here, and a body that is not a JSON object throws and is
            // caught; both cases end in pass-through.
            gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
        // Both fields must be JSON primitives, so a missing field, JSON null or a nested object
        // leaves the response as it came.
        val iv = json?.get("app_iv")?.takeIf { it.isJsonPrimitive }?.asString
        val data = json?.get("app_data")?.takeIf { it.isJsonPrimitive }?.asString
        if (iv == null || data == null) return response

        val plain = try {
            AesEncryption.decrypt(data, ServerSettings.aesKey, iv)
        } catch (e: Exception) {
            // The failure becomes an IOException so the call fails normally, and
            // safeApiCallForBaseResponse reports it as code -1.
            throw IOException("Failed to decrypt response data", e)
        }
        // The original body is closed before the plain JSON body replaces it, while status and
        // headers stay the same.
        response.close()
        return response.newBuilder().body(plain.toResponseBody("application/json".toMediaType())).build()
    }
}
