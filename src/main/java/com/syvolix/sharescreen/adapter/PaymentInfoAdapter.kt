package com.syvolix.sharescreen.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import java.lang.reflect.Type

/** Reads a WeChat Pay answer (it carries prepayid) or else an Alipay one. */
class PaymentInfoAdapter : JsonDeserializer<PaymentInfo> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PaymentInfo {
        val type = if (json.asJsonObject.has("prepayid")) PaymentInfo.WeChatPayInfo::class.java else PaymentInfo.AliPayInfo::class.java
        return context.deserialize(json, type)
    }
}
