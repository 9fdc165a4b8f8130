package com.syvolix.sharescreen.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.syvolix.sharescreen.core.di.AppEntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import com.zaldalor.tqdsrl.call.wxapi.WxPayManager

/** Image share to WeChat through the WeChat OpenSDK; ShareManager uses the same code. */
object ShareUtils {
    private const val THUMB_SIZE = 150

    fun shareImageToWeChatFriend(context: Context, bitmap: Bitmap) =
        shareImageToWeChat(context, bitmap, SharePlatform.WECHAT_FRIEND)

    fun shareImageToWeChatTimeline(context: Context, bitmap: Bitmap) =
        shareImageToWeChat(context, bitmap, SharePlatform.WECHAT_TIMELINE)

    fun shareImageToWeChat(context: Context, bitmap: Bitmap, platform: SharePlatform) {
        // The WeChat app id comes from the server config (AppConfigManager); outside the Hilt application, or
        // before a config arrived, WxPayManager falls back to its default id.
        val appId = (context.applicationContext as? GeneratedComponentManager<*>)
            ?.let { EntryPoints.get(it, AppEntryPoint::class.java).getConfigManager().getWxPayAppId() }
        val api = WxPayManager.getApi(context, appId)
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val message = WXMediaMessage(WXImageObject(bitmap))
        // WeChat limits the thumb to 32 KB, so a small scaled copy is sent.
        val thumbHeight = (THUMB_SIZE * bitmap.height / bitmap.width.coerceAtLeast(1)).coerceAtLeast(1)
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true))
        val req = SendMessageToWX.Req().apply {
            transaction = "img" + System.currentTimeMillis()
            this.message = message
            scene = if (platform == SharePlatform.WECHAT_TIMELINE) {
                SendMessageToWX.Req.WXSceneTimeline
            } else {
                SendMessageToWX.Req.WXSceneSession
            }
        }
        if (!api.sendReq(req)) {
            Toast.makeText(context, "无法拉起微信，请检查是否已安装", Toast.LENGTH_SHORT).show()
        }
    }
}
