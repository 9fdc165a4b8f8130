/*
 * Back-button handler that records a tracked click and then pops the navigation back stack.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class NavigateBackClick(
    private val clickTracker: ClickTracker,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // 返回
        clickTracker.trackClick("weather_click_id_38")
        // The click is recorded even when the stack cannot be popped.
        navController.popBackStack()
    }
}
