/*
 * Immutable state for the anniversary list. Its filteredAnniversaries getter filters
 * allAnniversaries by searchQuery again on every read.
 */
package com.syvolix.sharescreen.ui.model

/**
 * 定义了纪念日列表界面的完整UI状态
 */
data class AnniversaryUiState(
    val isLoading: Boolean = true,
    val pinnedAnniversary: AnniversaryItem? = null,
    val allAnniversaries: List<AnniversaryItem> = emptyList(),
    val searchQuery: String = "",
    val error: String? = null
) {
    /**
     * 计算属性，根据当前的搜索关键词过滤列表
     */
    val filteredAnniversaries: List<AnniversaryItem>
        get() = if (searchQuery.isBlank()) {
            // A blank or whitespace-only query returns the full list.
            allAnniversaries
        } else {
            // Substring match that ignores case, on either the title or targetDateInfo.
            allAnniversaries.filter { it.title.contains(searchQuery, ignoreCase = true) || it.targetDateInfo.contains(searchQuery, ignoreCase = true) }
        }
}
