/*
 * Renders the date-header entry of a lazy list when almanac data is present. It shows the date
 * header with day-navigation callbacks tied to the view model, followed by the auspicious panel.
 * Reading the State values inside the composable makes this entry recompose when the data or the
 * today flag changes.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syvolix.sharescreen.model.AlmanacData
import com.syvolix.sharescreen.ui.model.AlmanacViewModel

internal class DateHeaderItem(
    private val almanacData: State<AlmanacData?>,
    private val isToday: State<Boolean>,
    private val viewModel: AlmanacViewModel,
    private val showDatePicker: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // While the data is null, nothing is emitted, not even the spacers.
        almanacData.value?.let { data ->
            Spacer(modifier = Modifier.height(8.dp))
            // Only the date-picker callback is remembered, so the other callbacks are new
            // instances on each recomposition.
            DateHeader(
                data,
                isToday = isToday.value,
                onPreviousDay = PreviousDayClick(viewModel),
                onNextDay = NextDayClick(viewModel),
                onReturnToToday = ReturnToTodayClick(viewModel),
                onDateClick = remember { OpenDatePickerClick(showDatePicker) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            AuspiciousPanel(data)
        }
    }
}
