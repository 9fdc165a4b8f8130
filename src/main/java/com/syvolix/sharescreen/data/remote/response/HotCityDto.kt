package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * 热门城市数据模型
 */
data class HotCityDto(
    @SerializedName("region_id") val id: Int,
    @SerializedName("region_name") val name: String,
    val lat: String?,
    val lon: String?
)
