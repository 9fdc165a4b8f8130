package com.syvolix.sharescreen.model

/**
 * Every field is a preformatted display string; nothing here parses or validates it.
 */
data class DateInfo( // 日历信息
    val gregorianDate: String,    // 公历
    val weekInfo: String,         // 周次
    val lunarDate: String,        // 农历
    val ganZhi: String,           // 干支
    val suitableColor: String     // 宜穿颜色
)
