/*
 * Rewrites upload requests tagged with an internal header into the multipart form the server
 * expects, and passes all other requests through unchanged. For a tagged request it removes the
 * tag and collects the token and device details into a map. It serialises the map to JSON and
 * encrypts it with AesEncryption, using an IV derived from that same JSON. The result is sent as a
 * new FORM body that keeps every original part and adds the key, time, IV and cipher text fields.
 */
package com.syvolix.sharescreen.core.network.interceptor

import android.util.Log
import com.google.gson.Gson
import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.core.network.ServerSettings
import com.syvolix.sharescreen.core.utils.AesEncryption
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response

/**
 * 文件上传拦截器
 *
 * 负责处理所有需要特殊加密和格式的文件上传请求。
 * 它通过检查特定的Header (X-Upload-Request)来识别目标请求。
 * 核心逻辑包括：
 * 1. 创建一套包含token和设备信息的请求参数。
 * 2. 使用AES加密这些参数，生成`app_data`。
 * 3. 将所有加密信息和原始文件部分重新构建到一个新的`multipart/form-data`请求体中。
 */
@Singleton
class FileUploadInterceptor @Inject constructor(
    private val gson: Gson,
    private val appInfoProvider: IAppInfoProvider
) : Interceptor {

    companion object {
        /**
         * Only whether this header is present is checked. Its value is ignored.
         */
        const val UPLOAD_HEADER_NAME = "X-Upload-Request"
    }

    private val TAG = "FileUploadInterceptor"
    private val AES_KEY = ServerSettings.aesKey
    private val APP_KEY = ServerSettings.appKey

    /**
     * Order matters: the IV must exist before encryption, and both must exist before the body is
     * built.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        // 1. 检查是否是目标上传请求
        if (originalRequest.header(UPLOAD_HEADER_NAME) == null) {
            Log.d(TAG, "Not an upload request, skipping.")
            return chain.proceed(originalRequest) // 不是，则跳过
        }

        Log.d(TAG, "Handling an upload request...")

        // 2. 清理内部使用的Header，避免发送到服务器
        val cleanRequestBuilder = originalRequest.newBuilder().removeHeader(UPLOAD_HEADER_NAME)

        // 3. 从原始请求中提取文件部分
        val originalBody = originalRequest.body as? MultipartBody
        // A tagged request whose body is not multipart still loses the tag, but it is sent
        // unencrypted.
        if (originalBody == null) {
            Log.e(TAG, "Request marked as upload but has no MultipartBody. Proceeding without modification.")
            return chain.proceed(cleanRequestBuilder.build()) // 如果没有文件，则不处理
        }

        // 4. 准备业务参数用于加密
        val params = mutableMapOf<String, Any>()
        // Blocks the OkHttp thread until the token arrives. The same value is reused below for the
        // plain-text field.
        val token = runBlocking { appInfoProvider.getToken() }
        params["token"] = token
        params["app_device_name"] = appInfoProvider.getDeviceId()
        params["app_channel_id"] = appInfoProvider.getChannelId()
        params["version"] = appInfoProvider.getAppVersionName()
        params["app_code"] = appInfoProvider.getAppVersionCode()
        params["app_shop_name"] = appInfoProvider.getShopName()
        // mutableMapOf keeps insertion order, so the JSON keys always appear in the order they are
        // put in above.
        val jsonString = gson.toJson(params)
        Log.d(TAG, "Params to encrypt: ${params.keys}")

        // 5. 执行加密
        val ivalue = AesEncryption.getIvalue(jsonString)
        // The same ivalue feeds both the cipher and the app_iv field, so the server receives the
        // IV the data was encrypted with.
        val encryptedData: String
        try {
            encryptedData = AesEncryption.encrypt(jsonString, AES_KEY, ivalue)
        } catch (e: Exception) {
            // 如果加密失败，抛出异常中断此次网络请求
            throw IOException("Failed to encrypt upload request data", e)
        }

        // 6. 重新构建一个符合服务器要求的multipart请求体
        val newBodyBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)

        // 6.1 添加原始的文件部分 (part)
        for (part in originalBody.parts) {
            // Parts are copied as they are, including any non-file fields. The new builder always
            // uses FORM, whatever the original type was.
            newBodyBuilder.addPart(part)
        }

        // 6.2 添加其他表单字段 (app_key, app_data等)
        newBodyBuilder.addFormDataPart("app_key", APP_KEY)
        // Whole seconds, for example 1700000000123 ms gives "1700000000".
        newBodyBuilder.addFormDataPart("app_time", (System.currentTimeMillis() / 1000).toString())
        newBodyBuilder.addFormDataPart("app_iv", ivalue)
        newBodyBuilder.addFormDataPart("app_data", encryptedData)
        // token也作为明文传递
        if (token.isNotEmpty()) {
            // An empty token is left out of the plain fields but is still inside the encrypted
            // JSON.
            newBodyBuilder.addFormDataPart("token", token)
        }

        // 7. 构建最终请求并继续执行
        val newRequest = cleanRequestBuilder
            .post(newBodyBuilder.build())
            .build()

        // post() sets the method to POST whatever the original method was.
        return chain.proceed(newRequest)
    }
}
