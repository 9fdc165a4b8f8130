/*
 * Renders one month of a scrolling multi-month calendar: a title, that month's grid, then a gap.
 * Every month item gets the same selectedDate and onDateSelected, so the selection state is held
 * by the caller.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * 用于多月份模式（每个月一个标题 + 日历块）
 */
class MonthItemContent(
    private val items: List<YearMonth>,
    private val selectedDate: LocalDate,
    private val onDateSelected: (LocalDate) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index comes from the lazy list and must be inside items.
        val month = items[index]
        // The Chinese locale gives the four-digit year, then 年, then the full Chinese month name.
        Text(
            month.format(DateTimeFormatter.ofPattern("yyyy年 MMMM", Locale.CHINA)),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp)
        )
        CalendarGrid(
            month = month,
            selectedDate = selectedDate,
            onDateSelected = onDateSelected
        )
        // Gap below each grid, keeping it apart from the next month's title.
        Spacer(Modifier.height(16.dp))
    }
}
