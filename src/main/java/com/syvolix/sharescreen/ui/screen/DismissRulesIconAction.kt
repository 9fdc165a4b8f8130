/*
 * Logs its own click ID, then runs the same kind of dismiss callback; the rules dialog's close
 * icon uses it.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.utils.point.ClickTracker

internal class DismissRulesIconAction(
    private val clickTracker: ClickTracker,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_57")
        onDismiss()
    }
}
