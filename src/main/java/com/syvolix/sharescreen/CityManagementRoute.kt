/*
 * Supplies the composable body for the city management navigation destination, handing it the app
 * nav controller.
 */
package com.syvolix.sharescreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.syvolix.sharescreen.ui.screen.CityManagementScreen

/**
 * The controller is captured when the route is built, and the back stack entry goes unused.
 */
fun CityManagementRoute(appNavController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    CityManagementScreen(appNavController)
}
