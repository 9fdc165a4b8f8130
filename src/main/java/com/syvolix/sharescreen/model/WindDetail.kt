package com.syvolix.sharescreen.model

// 风力详细信息
data class WindDetail(
    val power: String,
    val gust: String,
    val direction: String
)
