/*
 * Defines two RowScope label lambdas, white "agree and continue" text and gray "disagree" text,
 * plus a lambda that renders SplashScreen with its own remembered nav controller.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.rememberNavController

/**
 * The RowScope receiver lets this fill a Row-scoped content slot.
 */
internal val splashAgreeLabel: @Composable RowScope.() -> Unit = { Text(text = "同意并继续", color = Color.White) }

internal val splashDisagreeLabel: @Composable RowScope.() -> Unit = {
    Text(text = "不同意", color = Color.Gray)
}

internal val splashPreviewContent: @Composable () -> Unit = { SplashScreen(navController = rememberNavController()) }
