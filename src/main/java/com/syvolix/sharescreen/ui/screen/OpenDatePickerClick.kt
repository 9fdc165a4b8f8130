/*
 * Click callback that sets the shared date-picker flag to true; it never sets it to false.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState

internal class OpenDatePickerClick(
    private val showDatePicker: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDatePicker.value = true
    }
}
