package com.syvolix.sharescreen.data.remote.request

/** 纪念日同步请求 */
data class MemorialSyncRequest(
    val items: List<MemorialSyncItem>
)
