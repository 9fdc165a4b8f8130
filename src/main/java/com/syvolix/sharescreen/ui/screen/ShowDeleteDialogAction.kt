/*
 * Callable that opens the delete dialog by setting the shared flag to true.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState

private class ShowDeleteDialogAction(
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = true
    }
}
