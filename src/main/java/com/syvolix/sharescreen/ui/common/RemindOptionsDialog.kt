package com.syvolix.sharescreen.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// Close icon with the default tint.
internal val remindDialogCloseIcon: @Composable() () -> Unit = @Composable {
            // Accessibility services announce this description; passing null would mark the icon
            // as decorative.
            Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }

// Confirm icon tinted with the theme's primary color.
internal val remindDialogConfirmIcon: @Composable() () -> Unit = @Composable {
            // Primary is resolved at composition, so it follows the enclosing MaterialTheme.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Confirm",
                tint = MaterialTheme.colorScheme.primary
            )
        }
