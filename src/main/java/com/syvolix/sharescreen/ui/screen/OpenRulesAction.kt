/*
 * Logs a fixed click ID before running the supplied callback that opens the rules.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.utils.point.ClickTracker

internal class OpenRulesAction(
    private val clickTracker: ClickTracker,
    private val onRulesClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_56")
        onRulesClick()
    }
}
