package com.syvolix.sharescreen.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// Close icon with the default tint.
internal val repeatDialogCloseIcon: @Composable() () -> Unit = @Composable {
            // Screen readers speak this text as the icon's label.
            Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }

// Confirm icon tinted with the theme's primary color.
internal val repeatDialogConfirmIcon: @Composable() () -> Unit = @Composable {
            // Without an explicit tint, Icon would use the surrounding content color instead of
            // primary.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Confirm",
                tint = MaterialTheme.colorScheme.primary
            )
        }
