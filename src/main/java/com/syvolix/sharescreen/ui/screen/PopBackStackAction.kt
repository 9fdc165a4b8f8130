/*
 * Logs a fixed click ID, then pops the navigation back stack; the Boolean returned by the pop is
 * ignored.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class PopBackStackAction(
    private val clickTracker: ClickTracker,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_54")
        navController.popBackStack()
    }
}
