/*
 * Dismiss action that logs a tracked click, then clears both the go-to-settings dialog flag and
 * the rationale banner flag, hiding both at once.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class HideRationaleAndSettingsAction(
    private val clickTracker: ClickTracker,
    private val showGoToSettingsDialog: MutableState<Boolean>,
    private val showRationaleBanner: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        clickTracker.trackClick("weather_click_id_33")
        showGoToSettingsDialog.value = false
        showRationaleBanner.value = false
    }
}
