/*
 * Singleton composable lambda drawing a back-arrow icon, for any slot taking a composable () ->
 * Unit.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object RegisterBackIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // AutoMirrored flips the arrow in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
}
