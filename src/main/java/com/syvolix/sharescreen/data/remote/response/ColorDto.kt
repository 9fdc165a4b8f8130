package com.syvolix.sharescreen.data.remote.response

/**
 * 颜色信息
 */
data class ColorDto(
    val red: Int?,
    val green: Int?,
    val blue: Int?,
    val alpha: Int?
)
