/*
 * Wraps a one-click login action so that each invocation first records the click and then runs the
 * supplied action.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.utils.point.ClickTracker

internal class OneClickLoginClick(
    private val clickTracker: ClickTracker,
    private val performOneClickLoginAction: Function0<Unit>
) : Function0<Unit> {
  public override fun invoke() {
    clickTracker.trackClick(elementId = "weather_click_id_84")
    performOneClickLoginAction.invoke()
  }
}
