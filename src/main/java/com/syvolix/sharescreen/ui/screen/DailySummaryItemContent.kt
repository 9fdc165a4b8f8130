/*
 * Builds a per-item renderer for a lazy list of daily forecasts. The returned lambda takes an item
 * index, shows a weekday label and a month/day label for that forecast's date, and reports taps
 * through onDaySelected. The caller owns the selection, and this code only compares each index
 * with selectedIndex to pick colors.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvolix.sharescreen.data.remote.response.DailyForecastDto
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The composable returns a lambda that runs per item, so forecasts and selectedIndex are captured
 * when this function is called, and a new selection shows only after recomposition calls it again.
 */
@Composable
fun DailySummaryItemContent(
    forecasts: List<DailyForecastDto>,
    selectedIndex: Int,
    onDaySelected: (Int) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val selected = index == selectedIndex
    val itemBackground = if (selected) Color.White else Color.White.copy(alpha = 0.2f)
    val textColor = if (selected) Color(0xFF4A80F0) else Color.White

    // dateLabel carries only month and day, so the full date is read from fxDate
    val date = try {
        // Expects fxDate as "yyyyMMdd", e.g. "20250315" parses to 2025-03-15. An index out of
        // range also throws here.
        LocalDate.parse(forecasts[index].fxDate, DateTimeFormatter.BASIC_ISO_DATE)
    } catch (e: Exception) {
        // Falling back to today keeps the cell rendering instead of failing, though its labels
        // then show the current date.
        LocalDate.now()
    }
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(itemBackground)
            .clickable { onDaySelected(index) }
            .padding(horizontal = 8.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Index 0 always reads 今天 whatever its fxDate holds, and other cells show the short
        // weekday name formatted for Locale.CHINA.
        Text(
            text = if (index == 0) "今天" else date.format(DateTimeFormatter.ofPattern("E", Locale.CHINA)),
            color = textColor,
            fontSize = 14.sp
        )
        // MM and dd pad to two digits, so March 5 shows as 03/05, dimmed to 80% alpha in either
        // state.
        Text(
            text = date.format(DateTimeFormatter.ofPattern("MM/dd")),
            color = if (selected) textColor.copy(alpha = 0.8f) else Color.White.copy(alpha = 0.8f),
            fontSize = 14.sp
        )
    }
}
