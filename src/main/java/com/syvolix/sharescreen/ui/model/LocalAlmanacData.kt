package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.utils.LuckyColorInfo

//! 统一管理所有依赖 "本地数据" 的 UI 状态。
data class LocalAlmanacData(
    val solarDate: String,
    val solarDay: String,
    val lunarDate: String,
    val ganzhiDetail: String,
    val weekDetail: String,
    val recommends: String,
    val avoids: String,
    val userProfile: UserProfile,
    val luckyColors: List<LuckyColorInfo>
)
