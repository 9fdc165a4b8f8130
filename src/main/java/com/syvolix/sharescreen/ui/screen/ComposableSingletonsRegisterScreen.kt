package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

internal val registerScreenLambda1: @Composable () -> Unit = {
}

internal val registerScreenLambda2: @Composable () -> Unit = {
}

/**
 * Creates its own NavController in this composition, not shared with any app navigation graph.
 */
internal val registerScreenLambda3: @Composable () -> Unit = { RegisterScreen(navController = rememberNavController()) }
