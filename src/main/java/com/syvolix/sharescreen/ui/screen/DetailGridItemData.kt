package com.syvolix.sharescreen.ui.screen

/**
 * 通用网格项数据
 */
data class DetailGridItemData(
    val title: String,
    val value: String,
    val desc: String,
    val iconRes: Int,
    val backgroundRes: Int? = null
)
