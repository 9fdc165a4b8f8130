package com.syvolix.sharescreen.data.remote.request

import com.google.gson.annotations.SerializedName

/** 城市同步请求 */
data class CitySyncRequest(
    @SerializedName("region_ids") val regionIds: List<Int>
)
