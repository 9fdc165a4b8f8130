/*
 * Keeps one IWXAPI for the current app id, created and registered on first use and again whenever
 * the id changes.
 */
package com.zaldalor.tqdsrl.call.wxapi

import android.content.Context

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxPayManager {
    private const val DEFAULT_APP_ID = "YOUR_WECHAT_APP_ID"
    
    private var iwxapi: IWXAPI? = null
    private var currentAppId: String? = null

    fun getApi(context: Context, appId: String?): IWXAPI {
        val finalAppId = if (appId.isNullOrBlank()) DEFAULT_APP_ID else appId
        
        if (iwxapi == null || currentAppId != finalAppId) {
            // The application context is passed so the cached instance does not hold the caller's
            // activity.
            iwxapi = WXAPIFactory.createWXAPI(context.applicationContext, finalAppId, true)
            iwxapi?.registerApp(finalAppId)
            currentAppId = finalAppId
        }
        return iwxapi!!
    }
}
