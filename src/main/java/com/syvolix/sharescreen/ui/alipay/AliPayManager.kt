package com.syvolix.sharescreen.ui.alipay

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Starts an Alipay payment for a server-signed order string and tells the user how it ended. */
class AliPayManager(private val activity: Activity) {

    suspend fun pay(orderString: String) {
        // payV2 blocks until the Alipay page returns, so it runs off the main thread.
        val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderString, true) }
        Log.d(TAG, "Alipay result: $result")
        val message = when (result["resultStatus"]) {
            "9000" -> "支付成功"
            "8000" -> "支付结果确认中"
            "6001" -> "支付已取消"
            else -> "支付失败: ${result["memo"].orEmpty()}"
        }
        activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    }

    private companion object {
        const val TAG = "AliPayManager"
    }
}
