package com.syvolix.sharescreen.ui.common

/**
 * 日期选择器模式：阳历/农历
 */
enum class DatePickerMode {
    SOLAR,   // 阳历模式
    LUNAR    // 农历模式
}
