package com.syvolix.sharescreen.core.network.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Holds the open_app config payload as Gson parses it. Annotated fields take the server's
 * snake_case or capitalized keys, and the rest use their property names as keys. Flags such as
 * is_show_ad arrive as Int rather than Boolean, and the last three fields are mutable with Kotlin
 * defaults.
 */
data class AppConfigDto(
    val config: Int,
    @SerializedName("is_show_ad") val isShowAd: Int,
    @SerializedName("is_hide_vip_config") val isHideVipConfig: Int,
    @SerializedName("wx_appid") val wxAppid: String,
    @SerializedName("wxpay_appid") val wxpayAppid: String, // 注意 Key 名称
    @SerializedName("ad_channel") val adChannel: Int,
    @SerializedName("AdAppId") val adAppId: String,
    @SerializedName("Adspread") val adSpread: String,
    val rewardId: String,
    val InsertScreenId: String,
    @SerializedName("is_ad_reward") val isAdReward: Int,
    @SerializedName("pay_type") val payType: Int,
    var home_ad_num: Int = 0,        // 默认值 0
    var interstitial_ad_num: Int = 0, // 默认值 0
    var ad_time: Int = 60            // 默认值 60
)
