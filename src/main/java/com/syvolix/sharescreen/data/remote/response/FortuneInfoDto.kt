package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

// 运势信息数据模型
data class FortuneInfoDto(
    @SerializedName("luckyColors") val luckyColors: List<String>,
    @SerializedName("todayFortune") val todayFortune: String, // 今日运势
    @SerializedName("baziFortune") val baziFortune: String, // 八字
    @SerializedName("starFortune") val starFortune: String // 星座
)
