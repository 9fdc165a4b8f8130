/*
 * Receives WeChat payment results: onCreate builds an IWXAPI from the configured pay app id and
 * passes the launching intent to it, and the SDK reports back through onResp. onNewIntent repeats
 * this for intents reaching a running instance, and onResp shows a toast and closes the screen for
 * pay responses.
 */
package com.zaldalor.tqdsrl.call.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.syvolix.sharescreen.core.di.AppEntryPoint
import com.syvolix.sharescreen.data.remote.response.AppConfigManager

import dagger.hilt.android.EntryPointAccessors

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object { private const val TAG = "WXPayEntryActivity" }

    private lateinit var api: IWXAPI
    private lateinit var configManager: AppConfigManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The config manager comes from the application-level Hilt entry point and is read before
        // the API is built.
        val entryPoint = EntryPointAccessors.fromApplication(applicationContext, AppEntryPoint::class.java)
        configManager = entryPoint.getConfigManager()

        // A blank configured id falls back to the fixed literal, so createWXAPI never gets an
        // empty id.
        val appId = configManager.getWxPayAppId().ifBlank { "YOUR_WECHAT_APP_ID" }
        api = WXAPIFactory.createWXAPI(this, appId)
        
        try {
            // handleIntent dispatches to onReq or onResp on this handler; an exception is only
            // printed, leaving the activity open.
            api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Skips intents that arrive before onCreate has assigned api, where lateinit access would
        // throw.
        if (::api.isInitialized) {
            api.handleIntent(intent, this)
        }
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        Log.d(TAG, "onResp, errCode = ${resp.errCode}, errStr = ${resp.errStr}")
        // Responses of other command types leave the activity open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes other than these three get no toast but still reach finish.
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // 支付成功
                    Log.d(TAG, "Payment Successful!")
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    // 用户取消
                    Log.w(TAG, "Payment Canceled by user.")
                    Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show()
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    // 支付失败
                    Log.e(TAG, "Payment Failed. Error: ${resp.errStr}")
                    Toast.makeText(this, "支付失败: ${resp.errStr}", Toast.LENGTH_LONG).show()
                }
            }
            // 返回原本的 App
            finish()
        }
    }
}
