/*
 * Turns each VipEvent into a UI side effect: a toast on failure, a busy flag while loading, or
 * launching WeChat Pay or Alipay once payment info arrives. The shared isPaying state is cleared
 * on every event and set again only by PaymentLoading, so it stays true from a PaymentLoading
 * event until the next event of any kind.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.ui.alipay.AliPayManager
import com.syvolix.sharescreen.ui.model.VipEvent
import com.zaldalor.tqdsrl.call.wxapi.WxPayManager
import com.tencent.mm.opensdk.modelpay.PayReq

class VipEventHandler(
    private val context: Context,
    private val activity: Activity?,
    private val isPaying: MutableState<Boolean>
) {

    suspend operator fun invoke(event: VipEvent) {
        // Cleared before dispatch so that both PaymentFailed and PaymentInfoReady end the busy
        // state; the PaymentLoading branch turns it back on.
        isPaying.value = false
        when (event) {
            is VipEvent.PaymentFailed -> {
                Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
            is VipEvent.PaymentInfoReady -> {
                when (val info = event.info) {
                    is PaymentInfo.WeChatPayInfo -> {
                        Log.d("VipScreen", "Got WeChat Pay info: $info")
                        try {
                            // The app id comes from the event rather than from the payment info,
                            // while the request below carries info.appid.
                            val api = WxPayManager.getApi(context, event.wxAppId)
                            val req = PayReq().apply {
                                appId = info.appid
                                partnerId = info.partnerid
                                prepayId = info.prepayid
                                nonceStr = info.noncestr
                                // The numeric timestamp is turned into text because
                                // PayReq.timeStamp is a String.
                                timeStamp = info.timestamp.toString()
                                packageValue = info.packageValue
                                sign = info.sign
                            }
                            val result = api.sendReq(req)
                            // A false result from sendReq means WeChat could not be launched,
                            // which is shown to the user as a toast.
                            if (!result) {
                                Toast.makeText(
                                    context,
                                    "无法拉起微信，请检查是否已安装",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } catch (e: Exception) {
                            // Failures while getting the API or building the request are shown to
                            // the user as a generic parameter error.
                            e.printStackTrace()
                            Toast.makeText(context, "支付参数错误", Toast.LENGTH_LONG).show()
                        }
                    }

                    is PaymentInfo.AliPayInfo -> {
                        Log.d("VipScreen", "Got AliPay info: ${info.orderString}")
                        // AliPayManager is built from an Activity, so when activity is null the
                        // user gets a toast and no payment starts.
                        if (activity != null) {
                            val aliPayManager = AliPayManager(activity)
                            aliPayManager.pay(info.orderString)
                        } else {
                            Toast.makeText(context, "无法启动支付宝支付", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }

            is VipEvent.PaymentLoading -> isPaying.value = true
        }
    }

}
