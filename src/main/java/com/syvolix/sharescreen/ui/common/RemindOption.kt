package com.syvolix.sharescreen.ui.common

/**
 * 提醒选项数据类
 * @param label 显示文本
 * @param type 提醒类型标识
 * @param offsetMinutes 偏移量（分钟）
 */
data class RemindOption(
    val label: String,
    val type: String,
    val offsetMinutes: Long
)
