/*
 * Puts back the window's status bar color and light-icon flag, using values captured earlier, when
 * the effect is disposed.
 */
package com.syvolix.sharescreen.ui.screen

import android.view.View
import android.view.Window

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat

class StatusBarRestoreEffect(
    private val window: Window,
    private val originalStatusBarColor: Int,
    private val view: View,
    private val originalIsLight: Boolean
) : DisposableEffectResult {
    /**
     * Restores both the color and the icon appearance, so changes made for this screen do not
     * carry past it.
     */
    override fun dispose() {
        window.statusBarColor = originalStatusBarColor
        WindowCompat.getInsetsController(
            window,
            view
        ).isAppearanceLightStatusBars = originalIsLight
    }
}
