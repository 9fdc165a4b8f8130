/*
 * Logs a fixed click ID, then runs the supplied dismiss callback; the rules dialog's bottom button
 * uses it.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.utils.point.ClickTracker

internal class DismissRulesButtonAction(
    private val clickTracker: ClickTracker,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_58")
        onDismiss()
    }
}
