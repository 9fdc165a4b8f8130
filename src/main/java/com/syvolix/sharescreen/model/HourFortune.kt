package com.syvolix.sharescreen.model

// 每小时吉凶信息
data class HourFortune( // 每小时运势
    val hourName: String,       // 时辰名称
    val sixtyCycle: String,     // 六十甲子
    val luck: String            // 吉凶
)
