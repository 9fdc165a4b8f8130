/*
 * Composable that renders an icon button wired to NavigateBackAction, so a press logs a tracked
 * click and then pops the back stack.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class NavigateBackButton(
    private val clickTracker: ClickTracker,
    private val navController: NavController,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IconButton(
            onClick = NavigateBackAction(clickTracker, navController),
        ) {
        }
    }
}
