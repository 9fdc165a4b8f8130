/*
 * Mode-change callable that ignores every mode passed to it.
 */
package com.syvolix.sharescreen.ui.common

object DatePickerModeNoop : (DatePickerMode) -> Unit {
    override fun invoke(mode: DatePickerMode) = Unit
}
