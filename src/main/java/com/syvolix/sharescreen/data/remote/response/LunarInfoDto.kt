package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

// 农历信息数据模型
data class LunarInfoDto(
    @SerializedName("ji") val avoids: List<String>,
    @SerializedName("yi") val recommends: List<String>
)
