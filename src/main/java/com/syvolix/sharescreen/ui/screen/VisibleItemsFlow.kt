/*
 * Cold flow: each collect call collects the source layout-info flow and hands each visible-items
 * list to the caller's collector.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 LazyListLayoutInfo 的可见项映射成 flow
 */
class VisibleItemsFlow(
    private val source: Flow<LazyListLayoutInfo>
) : Flow<List<LazyListItemInfo>> {
    override suspend fun collect(collector: FlowCollector<List<LazyListItemInfo>>) {
        // Suspends for as long as the source runs, and adds no buffering or duplicate filtering.
        source.collect(VisibleItemsCollector(collector))
    }
}
