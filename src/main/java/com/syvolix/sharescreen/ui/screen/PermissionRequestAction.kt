/*
 * Handles a permission request tap: the first tap launches the system prompt for all the given
 * permissions, and later taps show the go-to-settings dialog instead; both branches show the
 * rationale banner.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class PermissionRequestAction(
    private val launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val permissions: Array<String>,
    private val hasRequestedPermission: MutableState<Boolean>,
    private val showRationaleBanner: MutableState<Boolean>,
    private val showGoToSettingsDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Once asked before, the system may not show the prompt again, so point the user to settings.
        if (hasRequestedPermission.value) {
            showRationaleBanner.value = true
            showGoToSettingsDialog.value = true
        } else {
            showRationaleBanner.value = true
            launcher.launch(permissions)
            // Set only after launching, so the next tap takes the settings branch whatever the
            // user answered.
            hasRequestedPermission.value = true
        }
    }
}
