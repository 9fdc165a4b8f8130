package com.syvolix.sharescreen.model

// 天气详情聚合模型
data class WeatherDetails(
    val feelsLike: DetailItem,
    val uvIndex: DetailItem,
    val wind: WindDetail,
    val visibility: DetailItem,
    val humidity: DetailItem,
    val sunset: DetailItem,
    val precipitation: DetailItem,
    val moonPhase: MoonPhase,
    val pressure: DetailItem
)
