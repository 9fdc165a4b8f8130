/*
 * Callable that returns to the previous screen by popping the back stack.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController

private class PopBackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
