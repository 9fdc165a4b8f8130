/*
 * Callable that dismisses the delete confirmation dialog, recording a click through the tracker
 * before setting the shared visibility flag to false.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.utils.point.ClickTracker

private class CancelDeleteAction(
    private val clickTracker: ClickTracker,
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_90")
        showDeleteDialog.value = false
    }
}
