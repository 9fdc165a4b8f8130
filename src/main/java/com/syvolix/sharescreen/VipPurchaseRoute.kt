/*
 * Supplies the composable body for the VIP purchase navigation destination, handing it the app nav
 * controller.
 */
package com.syvolix.sharescreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.syvolix.sharescreen.ui.screen.VipPurchaseScreen

/**
 * The back stack entry is ignored, since this screen takes no route arguments.
 */
fun VipPurchaseRoute(appNavController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    VipPurchaseScreen(appNavController)
}
