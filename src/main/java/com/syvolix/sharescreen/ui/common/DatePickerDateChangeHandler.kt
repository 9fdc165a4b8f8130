/*
 * Callable that stores each picked date into the shared MutableState, which
 * DatePickerConfirmHandler later reads.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.runtime.MutableState
import java.time.LocalDate

class DatePickerDateChangeHandler(
    private val selectedSolarDate: MutableState<LocalDate>,
) : (LocalDate) -> Unit {
    override fun invoke(it: LocalDate) {
        selectedSolarDate.value = it
    }
}
