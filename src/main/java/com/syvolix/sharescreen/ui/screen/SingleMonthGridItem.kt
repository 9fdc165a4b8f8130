/*
 * Draws the calendar grid for one fixed month as a lazy-list item. It forwards the selected date
 * and the selection callback to CalendarGrid.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.time.LocalDate
import java.time.YearMonth

/**
 * 单月模式下的日历网格项
 */
class SingleMonthGridItem(
    private val currentMonth: YearMonth,
    private val selectedDate: LocalDate,
    private val onDateSelected: (LocalDate) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Padding is set on start, top and end, leaving no bottom padding.
        CalendarGrid(
            modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
            month = currentMonth,
            selectedDate = selectedDate,
            onDateSelected = onDateSelected
        )
    }
}
