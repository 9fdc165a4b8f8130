package com.syvolix.sharescreen.model

import androidx.annotation.DrawableRes

// 天气预报中的单日数据
data class DailyForecastItem(
    val dayOfWeek: String,      // 星期
    val date: String,           // 日期
    val highTemp: Int,
    val lowTemp: Int,
    val dayCondition: String,   // 白天天气
    @param:DrawableRes val dayIconRes: Int,
    val nightCondition: String, // 夜晚天气
    @param:DrawableRes val nightIconRes: Int,
    val airQuality: String      // 空气质量
)
