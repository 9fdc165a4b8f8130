/*
 * Share click handler that records a tracked click and then sets the shared flag that shows the
 * share sheet.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class ShareClick(
    private val clickTracker: ClickTracker,
    private val showShareSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_39")
        showShareSheet.value = true
    }
}
