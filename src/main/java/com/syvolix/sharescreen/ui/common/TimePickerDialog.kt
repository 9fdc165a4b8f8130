package com.syvolix.sharescreen.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// Close icon with the default tint.
internal val timePickerCloseIcon: @Composable() () -> Unit = @Composable {
            // Screen readers announce this fixed description as the icon's label.
            Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }

// Confirm icon tinted with the theme's primary color.
internal val timePickerConfirmIcon: @Composable() () -> Unit = @Composable {
            // Primary is looked up from the MaterialTheme in effect where the lambda is invoked.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Confirm",
                tint = MaterialTheme.colorScheme.primary
            )
        }
