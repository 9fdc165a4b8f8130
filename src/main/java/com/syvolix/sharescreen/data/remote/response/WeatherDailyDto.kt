package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * 每日预报数据
 */
data class WeatherDailyDto(
    val date: String?,                    // 日期
    @SerializedName("max") val tempMax: String?,      // 最高温度
    @SerializedName("min") val tempMin: String?,      // 最低温度
    val textDay: String?,                 // 白天天气描述（晴、多云等）
    val textNight: String?,               // 夜间天气描述
    val windDirDay: String?,              // 风向
    @SerializedName("iconDay") val iconDay: String?,
    val windScaleDay: String?,                      // 风力等级
    val windDirNight: String?,                      // 风向
    val windScaleNight: String?,  
    @SerializedName("iconNight") val iconNight: String?,
    val precip: String?,                            // 降水量
    val uvIndex: String?,
    val humidity: String?,                          // 相对湿度
    val pressure: String?,                          // 大气压强
    val vis: String?,                               // 能见度
    val sunrise: String?,      
    val sunset: String?,      
    @SerializedName("category") val airCategory: String?,   // 空气质量等级描述
    @SerializedName("color") val airColor: ColorDto?,      // 空气质量对应颜色值 
)
