/*
 * Aggregates one location's date, current conditions, hourly and daily forecasts, details and life
 * indices.
 */
package com.syvolix.sharescreen.model

data class WeatherData(
    val location: String,
    val dateInfo: DateInfo,
    val currentWeather: CurrentWeather,
    val hourlyForecast: List<HourlyForecastItem>,
    val dailyForecast: List<DailyForecastItem>,
    val details: WeatherDetails,
    val lifeIndices: List<LifeIndex>
)
