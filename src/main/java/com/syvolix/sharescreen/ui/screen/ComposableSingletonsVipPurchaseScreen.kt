/*
 * Provides a white back-arrow icon lambda and a lambda that renders VipPurchaseScreen with a nav
 * controller remembered inside the composition.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.rememberNavController

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and its content description gives
 * accessibility services a name for it.
 */
internal val vipPurchaseBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = Color.White,
    )
}

internal val vipPurchasePreviewContent: @Composable () -> Unit = { VipPurchaseScreen(navController = rememberNavController()) }
