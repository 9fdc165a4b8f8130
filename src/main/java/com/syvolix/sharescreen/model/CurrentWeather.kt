package com.syvolix.sharescreen.model

// 当前实时天气信息
data class CurrentWeather(
    val temperature: Int,       // 实时气温
    val condition: String,      // 天气状况 (如: 晴, 多云)
    val airQuality: String,     // 空气质量 (如: 优, 良)
    val wind: String,           // 风向风力 (如: 东北风1级)
    val humidity: Int,          // 湿度
    val reminder: String        // 天气提醒
)
