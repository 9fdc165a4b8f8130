/*
 * Callable that sets the shared selected date to today, using the system clock and default time
 * zone.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.runtime.MutableState
import java.time.LocalDate

class DatePickerTodayHandler(
    private val selectedSolarDate: MutableState<LocalDate>,
) : () -> Unit {
    override fun invoke() {
        selectedSolarDate.value = LocalDate.now()
    }
}
