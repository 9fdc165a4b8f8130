/*
 * Callable that opens the edit screen for one memorial by navigating to a route built from its id.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.MemorialDetailItem

private class EditMemorialAction(
    private val navController: NavController,
    private val memorial: MemorialDetailItem
) : () -> Unit {
    override fun invoke() {
        navController.navigate("edit_memorial_screen/${memorial.id}")
    }
}
