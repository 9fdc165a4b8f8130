package com.syvolix.sharescreen.utils.point

import android.content.Context
import android.util.Log
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Sends tracking events as plain form posts on its own client, apart from the app's encrypted API client. */
object NetworkUtils {
    private const val TAG = "NetworkUtils"

    private var client: OkHttpClient? = null

    /** Builds the client once; MyApplication calls it after the privacy agreement. */
    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context) {
        if (client != null) return
        client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /** Fire-and-forget POST of form fields token (when present), eventType and eventInfo (the event JSON). */
    fun postRequestAsync(url: String, token: String?, body: String, eventType: String) {
        val httpClient = client
        if (httpClient == null) {
            Log.w(TAG, "init() not called, event dropped: $body")
            return
        }
        val form = FormBody.Builder().apply {
            if (!token.isNullOrEmpty()) add("token", token)
            add("eventType", eventType)
            add("eventInfo", body)
        }.build()
        val request = Request.Builder().url(url).post(form).build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "Tracking post failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { Log.d(TAG, "Tracking post answered ${it.code}") }
            }
        })
    }
}
