/*
 * Maps a search reply whose status, info, infocode and count all stay Strings, alongside the pois
 * list.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class AmapPoiResponse(
    @SerializedName("status") val status: String,
    @SerializedName("info") val info: String,
    @SerializedName("infocode") val infoCode: String,
    @SerializedName("count") val count: String,
    @SerializedName("pois") val pois: List<Poi>
)
