/*
 * Supplies the destination body that opens the memorial editor for the id carried in the route's
 * arguments.
 */
package com.syvolix.sharescreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.syvolix.sharescreen.ui.screen.EditMemorialScreen

/**
 * If the arguments bundle is null or holds no memorialId string, the screen gets null, just as
 * from EditMemorialRoute.
 */
fun EditMemorialWithIdRoute(appNavController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val memorialId = backStackEntry.arguments?.getString("memorialId")
    EditMemorialScreen(appNavController, memorialId)
}
