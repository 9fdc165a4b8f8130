package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/** payType: 2 = WeChat Pay, 3 = Alipay. */
data class CreateOrderRequest(
    val id: Int,
    @SerializedName("pay_type") val payType: Int
)
