package com.syvolix.sharescreen.ui.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class NavigationIconContent(
    private val clickTracker: ClickTracker,
    private val navController: NavController,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Builds a new NavigateBackClick each recomposition; it holds no state, so only its
        // identity changes.
        IconButton(
            onClick = NavigateBackClick(clickTracker, navController),
            content = `ComposableSingletons$AlmanacScreenKt`.lambda_2,
        )
    }
}
