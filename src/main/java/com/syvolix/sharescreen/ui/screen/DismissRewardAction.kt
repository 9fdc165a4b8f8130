/*
 * Click handler that first logs a fixed tracking ID and then tells the check-in view model to
 * dismiss the reward dialog.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.CheckInViewModel
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class DismissRewardAction(
    private val clickTracker: ClickTracker,
    private val viewModel: CheckInViewModel,
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_53")
        viewModel.dismissRewardDialog()
    }
}
