/*
 * Encrypts every request of the encrypted client as FileUploadInterceptor does for uploads: the
 * business parameters (JSON body fields, a JSON array body under "list", URL query parameters) plus
 * the token and device fields go to JSON, AES with the per-call IV, and travel as app_key, app_time,
 * app_iv, app_data and token: as query parameters on a GET, as a form body for every other method.
 */
package com.syvolix.sharescreen.core.network.interceptor

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.core.network.ServerSettings
import com.syvolix.sharescreen.core.utils.AesEncryption
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

@Singleton
class EncryptionInterceptor @Inject constructor(
    private val gson: Gson,
    private val appInfoProvider: IAppInfoProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = linkedMapOf<String, Any>()
        val body = request.body
        if (body != null && body.contentType()?.subtype == "json") {
            val text = Buffer().also { body.writeTo(it) }.readUtf8()
            when (val json = JsonParser.parseString(text)) {
                is JsonObject -> json.entrySet().forEach { (key, value) -> params[key] = value }
                is JsonArray -> params["list"] = json
                else -> Unit
            }
        }
        val url = request.url
        for (i in 0 until url.querySize) {
            params[url.queryParameterName(i)] = url.queryParameterValue(i) ?: ""
        }

        val token = runBlocking { appInfoProvider.getToken() }
        params["token"] = token
        params["app_device_name"] = appInfoProvider.getDeviceId()
        params["app_channel_id"] = appInfoProvider.getChannelId()
        params["version"] = appInfoProvider.getAppVersionName()
        params["app_code"] = appInfoProvider.getAppVersionCode()
        params["app_shop_name"] = appInfoProvider.getShopName()
        val jsonString = gson.toJson(params)

        val ivalue = AesEncryption.getIvalue(jsonString)
        val encryptedData = try {
            AesEncryption.encrypt(jsonString, ServerSettings.aesKey, ivalue)
        } catch (e: Exception) {
            throw IOException("Failed to encrypt request data", e)
        }
        val fields = linkedMapOf(
            "app_key" to ServerSettings.appKey,
            "app_time" to (System.currentTimeMillis() / 1000).toString(),
            "app_iv" to ivalue,
            "app_data" to encryptedData
        )
        if (token.isNotEmpty()) fields["token"] = token

        val newRequest = if (request.method == "GET") {
            val newUrl = url.newBuilder().apply { fields.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
            request.newBuilder().url(newUrl).build()
        } else {
            val form = FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
            request.newBuilder().method(request.method, form).build()
        }
        return chain.proceed(newRequest)
    }
}
