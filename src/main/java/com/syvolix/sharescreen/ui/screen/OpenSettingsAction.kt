/*
 * Click handler that records a tracked click and then navigates the app nav controller to the
 * more_settings route.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class OpenSettingsAction(
    private val clickTracker: ClickTracker,
    private val appNavController: NavController
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_117")
        appNavController.navigate("more_settings")
    }
}
