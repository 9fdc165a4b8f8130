/*
 * City sync result; Gson reads unmatched city names from the "not_found" key and the other fields
 * by name.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class CitySyncResponse(
    val inserted: Int,     // 成功加入的数量
    val skipped: Int,      // 被跳过的数量
    @SerializedName("not_found")
    val notFound: List<String>,   // 未找到的城市列表
    val list: List<AddedCityResponse>
)
