package com.syvolix.sharescreen.data.remote.response

/**
 * 逐小时预报数据
 */
data class WeatherHourlyDto(
    val time: String?,           // 预报时间
    val temp: String?,            // 预报时温度值
    val icon: String?,         // 预报时天气图标代码
    val text: String?,              // 预报时天气状况描述，例如晴、多云等
    val pop: String?            // 降水概率
)
