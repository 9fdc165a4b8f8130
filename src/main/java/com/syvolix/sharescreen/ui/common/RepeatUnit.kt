package com.syvolix.sharescreen.ui.common

/**
 * 重复单位数据类
 * @param label 显示文本
 * @param unit 单位标识
 */
data class RepeatUnit(
    val label: String,
    val unit: String
)
