/*
 * Click handler that records a click under its own tracking id, then asks the profile view model
 * to show the widget help.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.MyProfileViewModel
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class ShowWidgetHelpAction(
    private val clickTracker: ClickTracker,
    private val viewModel: MyProfileViewModel
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_115")
        viewModel.onShowWidgetHelpClicked()
    }
}
