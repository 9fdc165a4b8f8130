/*
 * Records a click under a tracking id distinct from the cancel action's, then reports the dialog
 * as dismissed to the profile view model.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.MyProfileViewModel
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class DialogDismissClickAction(
    private val clickTracker: ClickTracker,
    private val viewModel: MyProfileViewModel
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_116")
        viewModel.onDialogDismissed()
    }
}
