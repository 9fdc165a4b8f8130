/*
 * Handles back navigation by recording the tap and then popping the top destination; the Boolean
 * returned by popBackStack is ignored.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class PopBackClick(
    private val clickTracker: ClickTracker,
    private val navController: NavController
) : Function0<Unit> {
  public override fun invoke() {
    clickTracker.trackClick(elementId = "weather_click_id_81")
    navController.popBackStack()
  }
}
