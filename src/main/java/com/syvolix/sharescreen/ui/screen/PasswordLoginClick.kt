/*
 * Records a click and then opens the password login screen by its route string, which must match a
 * destination in the navigation graph.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class PasswordLoginClick(
    private val clickTracker: ClickTracker,
    private val navController: NavController
) : Function0<Unit> {
  public override fun invoke() {
    clickTracker.trackClick(elementId = "weather_click_id_82")
    navController.navigate(route = "password_login_screen")
  }
}
