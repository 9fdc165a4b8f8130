package com.syvolix.sharescreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.syvolix.sharescreen.ui.screen.EditMemorialScreen

/**
 * Content for the memorial editor without an id; always passes null to EditMemorialScreen.
 */
fun EditMemorialRoute(appNavController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // No memorial id: the screen opens for a new memorial
    EditMemorialScreen(appNavController, null)
}
