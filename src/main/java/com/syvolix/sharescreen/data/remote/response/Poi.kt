/*
 * Gson model of one point of interest, with each property bound to an explicitly named JSON key.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * address and tel are typed Any?, so Gson fills them with whatever JSON type arrives.
 */
data class Poi(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("address") val address: Any?,
    @SerializedName("location") val location: String,
    @SerializedName("tel") val tel: Any?,
    @SerializedName("pname") val provinceName: String?,
    @SerializedName("cityname") val cityName: String?,
    @SerializedName("adname") val adName: String?,
    @SerializedName("adcode") val adCode: String?,
)
