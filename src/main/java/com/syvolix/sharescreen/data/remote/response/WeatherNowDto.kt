/*
 * Holds the current-weather values that Gson maps from JSON. Nearly every field is a nullable
 * String, so callers parse the numbers themselves and must treat any missing key as null.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Annotated fields read the JSON keys uvIndex_level, low and comfort_level. lowTemp is the only
 * Double, so it is read as a number.
 */
data class WeatherNowDto(
    val temp: String?,
    val text: String?,
    val icon: String?,
    val humidity: String?,
    val windDir: String?,
    val windScale: String?,
    val feelsLike: String?,
    val pressure: String?,
    val uvIndex: String?,
    @SerializedName("uvIndex_level")
    val uvIndexLevel: String?,
    val sunrise: String?,
    val sunset: String?,
    val precip: String?,
    val max: String?,
    val min: String?,
    @SerializedName("low")
    val lowTemp: Double?,
    @SerializedName("comfort_level")
    val comfortLevel: String?
)
