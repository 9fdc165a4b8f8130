/*
 * Lets the month list grow in both directions as the user scrolls. It receives the visible items
 * and, near either end, adds twelve months after the last month or before the first. Changing the
 * SnapshotStateList recomposes the list.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.SnapshotStateList

import java.time.YearMonth

import kotlinx.coroutines.flow.FlowCollector

internal class MultiMonthPagingCollector(
    private val listState: LazyListState,
    private val months: SnapshotStateList<YearMonth>
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        // With no visible items there is no position to test.
        if (value.isEmpty()) return
        val totalItems = listState.layoutInfo.totalItemsCount
        val lastVisibleIndex = value.last().index
        val firstVisibleIndex = value.first().index
        // Within five items of the end, e.g. total 24 and last visible 19, adds the next twelve
        // months.
        if (lastVisibleIndex >= totalItems - 5) {
            val lastMonth = months.last()
            months.addAll(List(12) { i -> lastMonth.plusMonths(i + 1L) })
        }
        if (firstVisibleIndex <= 5) {
            val firstMonth = months.first()
            // Yields first minus 12 through minus 1 in order, e.g. 2024-01 gives 2023-01 to
            // 2023-12, so the list stays ascending.
            months.addAll(0, List(12) { i -> firstMonth.minusMonths(12 - i.toLong()) })
        }
    }
}
