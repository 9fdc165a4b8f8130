package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/** The order answer: WeChat Pay parameters or an Alipay order string (picked by PaymentInfoAdapter). */
sealed class PaymentInfo {
    data class WeChatPayInfo(
        val appid: String,
        val partnerid: String,
        val prepayid: String,
        val noncestr: String,
        val timestamp: String,
        @SerializedName("package") val packageValue: String,
        val sign: String
    ) : PaymentInfo()

    data class AliPayInfo(
        val orderString: String
    ) : PaymentInfo()
}
