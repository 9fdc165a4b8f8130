/*
 * Back action that logs a tracked click first and then pops the navigation back stack, so the
 * click is logged whatever the pop does.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class NavigateBackAction(
    private val clickTracker: ClickTracker,
    private val navController: NavController,
) : () -> Unit {

    override fun invoke() {
        clickTracker.trackClick("weather_click_id_35")
        navController.popBackStack()
    }
}
