/*
 * Renders a back-arrow icon button as a composable function object, so it can fill any no-argument
 * composable slot, such as a top bar's navigation icon.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class BackIconButton(
    private val clickTracker: ClickTracker,
    private val navController: NavController
) : @Composable() (() -> Unit) {
  @Composable
  public override fun invoke() {
    // A new PopBackClick is built on every recomposition; when pressed, it records the click and
    // then pops the navigation back stack.
    IconButton(
        onClick = PopBackClick(clickTracker = clickTracker, navController = navController),
        content = {
          Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "返回")
        }
    )
  }
}
