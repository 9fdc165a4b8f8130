/*
 * Holds moonrise, moonset and illumination as nullable Strings, plus optional days to full moon
 * and name.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class AstronomyMoonDto(
    val illumination: String?,
    val moonrise: String?,
    val moonset: String?,
    @SerializedName("daysToFullMoon") val daysToFullMoon: Int?,
    @SerializedName("name") val name: String?
)
