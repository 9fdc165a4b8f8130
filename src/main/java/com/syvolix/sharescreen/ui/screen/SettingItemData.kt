package com.syvolix.sharescreen.ui.screen

// 使用 data class 来清晰地定义每个设置项的数据
data class SettingItemData(
    val iconRes: Int,
    val title: String,
    val onClick: () -> Unit
)
