/*
 * Holds one city record from the server; SerializedName maps snake_case keys like uid and
 * city_name onto properties.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Flags isLocation and isDefault are Ints, and coordinates are nullable Strings needing parsing.
 */
data class AddedCityResponse(
    val id: Int,                // 记录ID
    @SerializedName("uid") val userId: Int,        // 用户ID
    @SerializedName("region_id") val regionId: Int,    // 地区ID
    @SerializedName("city_name") val cityName: String,   // 城市名称
    val latitude: String?,      // 纬度
    val longitude: String?,     // 经度
    @SerializedName("is_location") val isLocation: Int, // 是否定位城市
    @SerializedName("is_default") val isDefault: Int,   // 是否默认展示
    val sort: Int,              // 排序
    @SerializedName("created_at") val createdAt: String?, // 创建时间
    @SerializedName("updated_at") val updatedAt: String?  // 更新时间
)
