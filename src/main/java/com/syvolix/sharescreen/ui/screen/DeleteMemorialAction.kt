/*
 * Callable that confirms a deletion: it records a click, asks the view model to delete the
 * memorial, then closes the dialog.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.ui.model.MemorialDetailViewModel
import com.syvolix.sharescreen.utils.point.ClickTracker

private class DeleteMemorialAction(
    private val clickTracker: ClickTracker,
    private val viewModel: MemorialDetailViewModel,
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_91")
        viewModel.deleteMemorial()
        // The dialog closes only after the delete call returns.
        showDeleteDialog.value = false
    }
}
