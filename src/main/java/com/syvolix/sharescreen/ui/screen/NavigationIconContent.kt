/*
 * Composable navigation icon for a top bar. It shows a white 20 dp back icon inside an icon
 * button, and the button's click goes through NavigateBackClick, which tracks the click and pops
 * the navigation back stack.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker
import com.zaldalor.aagxsjpcall.R

internal class NavigationIconContent(
    private val clickTracker: ClickTracker,
    private val navController: NavController,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // A new NavigateBackClick is created on each recomposition.
        IconButton(
            onClick = NavigateBackClick(clickTracker, navController),
        ) {
            // With a null contentDescription, accessibility services get no label for this icon.
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}
