/*
 * Collector that forwards only the visible items of each layout-info emission to a downstream
 * collector.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo

import kotlinx.coroutines.flow.FlowCollector

class VisibleItemsCollector(
    private val collector: FlowCollector<List<LazyListItemInfo>>
) : FlowCollector<LazyListLayoutInfo> {
    /**
     * Each emission is forwarded downstream, even when the visible items are unchanged.
     */
    override suspend fun emit(value: LazyListLayoutInfo) {
        collector.emit(value.visibleItemsInfo)
    }
}
