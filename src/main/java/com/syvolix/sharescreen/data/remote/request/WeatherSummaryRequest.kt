/*
 * Gson-serialized request body naming one region by its region_id key.
 */
package com.syvolix.sharescreen.data.remote.request

import com.google.gson.annotations.SerializedName

data class WeatherSummaryRequest(
    @SerializedName("region_id") val regionId: Int
)
