/*
 * Callable confirm action that reports the date held in shared state, then dismisses.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.runtime.MutableState
import java.time.LocalDate

class DatePickerConfirmHandler(
    private val onConfirm: (LocalDate) -> Unit,
    private val onDismiss: () -> Unit,
    private val selectedSolarDate: MutableState<LocalDate>,
) : () -> Unit {
    override fun invoke() {
        // The date is read before onDismiss runs.
        onConfirm(selectedSolarDate.value)
        onDismiss()
    }
}
