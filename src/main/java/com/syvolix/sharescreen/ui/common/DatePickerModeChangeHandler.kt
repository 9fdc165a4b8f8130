/*
 * Callable that updates the shared picker mode and reports changes.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.runtime.MutableState

class DatePickerModeChangeHandler(
    private val onModeChange: (DatePickerMode) -> Unit,
    private val mode: MutableState<DatePickerMode>,
) : (DatePickerMode) -> Unit {
    override fun invoke(newMode: DatePickerMode) {
        // Selecting the current mode again is ignored; onModeChange fires only on an actual
        // switch.
        if (mode.value != newMode) {
            mode.value = newMode
            onModeChange(newMode)
        }
    }
}
