/*
 * Holds the top-level weather response that Gson maps from JSON. It nests current, hourly, daily,
 * air, index, moon and fortune sections under snake_case keys. All fields are nullable.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude stay as strings. If a JSON key is missing, its section or list arrives as
 * null, not as an empty list or default object.
 */
data class WeatherSummaryDto(
    @SerializedName("city_name")
    val cityName: String?,
    val latitude: String?,
    val longitude: String?,
    @SerializedName("weather_now")
    val weatherNow: WeatherNowDto?,
    @SerializedName("weather_hourly")
    val weatherHourly: List<WeatherHourlyDto>?,
    @SerializedName("weather_daily")
    val weatherDaily: List<WeatherDailyDto>?,
    @SerializedName("air_now")
    val airNow: AirNowDto?,
    val indices: List<IndexDto>?,
    @SerializedName("astronomy_moon")
    val astronomyMoon: AstronomyMoonDto?,
    val fortune: FortuneDto?
)
