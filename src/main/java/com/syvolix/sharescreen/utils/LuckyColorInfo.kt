package com.syvolix.sharescreen.utils

import androidx.compose.ui.graphics.Color

/**
 * 用于封装幸运色信息的数据类。
 */
data class LuckyColorInfo(
    val colorValue: Color,
    val colorName: String
)
