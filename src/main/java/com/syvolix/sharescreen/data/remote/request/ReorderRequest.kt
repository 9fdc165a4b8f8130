package com.syvolix.sharescreen.data.remote.request

/** 排序请求 */
data class ReorderRequest(
    val ids: List<Int>
)
