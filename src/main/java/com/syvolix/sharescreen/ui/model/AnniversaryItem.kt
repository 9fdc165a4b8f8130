package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.MemorialDto

/**
 * 这是用于在纪念日列表界面展示的数据模型。
 */
data class AnniversaryItem(
    val id: Long,
    val title: String,
    val targetDateInfo: String,
    val daysRemaining: Long,
    val isPast: Boolean,
    val originalData: MemorialDto // 保留对原始数据的引用
)
