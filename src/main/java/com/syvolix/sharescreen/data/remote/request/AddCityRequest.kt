package com.syvolix.sharescreen.data.remote.request

import com.google.gson.annotations.SerializedName

/** 添加城市请求 */
data class AddCityRequest(
    @SerializedName("region_id") val regionId: String
)
