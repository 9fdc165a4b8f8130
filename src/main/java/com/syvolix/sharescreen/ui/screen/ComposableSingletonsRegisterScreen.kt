/*
 * Holds reusable composable lambdas: two that draw nothing and one that renders RegisterScreen
 * with a freshly remembered nav controller.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal val registerEmptyTitle: @Composable () -> Unit = {
}

internal val registerEmptySlot: @Composable () -> Unit = {
}

internal val registerPreviewContent: @Composable () -> Unit = { RegisterScreen(navController = rememberNavController()) }
