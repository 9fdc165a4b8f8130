/*
 * Supplies the composable body for the add-city navigation destination, handing it the app nav
 * controller.
 */
package com.syvolix.sharescreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.syvolix.sharescreen.ui.screen.AddCityScreen

/**
 * The back stack entry is ignored, since this screen takes no route arguments.
 */
fun AddCityRoute(appNavController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AddCityScreen(appNavController)
}
