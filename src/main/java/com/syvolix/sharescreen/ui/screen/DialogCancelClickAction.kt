/*
 * No-argument function object that records a click under its own tracking id, then reports the
 * dialog as dismissed to the profile view model.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.MyProfileViewModel
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class DialogCancelClickAction(
    private val clickTracker: ClickTracker,
    private val viewModel: MyProfileViewModel
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_114")
        viewModel.onDialogDismissed()
    }
}
