package com.syvolix.sharescreen.data.remote.response

/** One day of `daily-view`; fxDate is "yyyyMMdd", dateLabel "MM-dd". */
data class DailyForecastDto(
    val fxDate: String,
    val dateLabel: String,
    val tempDay: String,
    val tempNight: String,
    val tempMax: String,
    val tempMin: String,
    val iconDay: String,
    val textDay: String,
    val sunrise: String,
    val sunset: String,
    val uvIndex: String,
    val pressure: String,
    val visibility: String,
    val humidity: String,
    val windScaleDay: String,
    val windSpeedDay: String,
    val windDirDay: String
)
