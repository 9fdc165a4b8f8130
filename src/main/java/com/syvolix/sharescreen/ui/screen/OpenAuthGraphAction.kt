/*
 * Click handler that records a tracked click and then navigates the app nav controller to the
 * route named auth_graph.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class OpenAuthGraphAction(
    private val clickTracker: ClickTracker,
    private val appNavController: NavController
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_118")
        appNavController.navigate("auth_graph")
    }
}
