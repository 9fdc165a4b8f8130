package com.syvolix.sharescreen.utils

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Both flags are values read during one composition; permissionsState stays live.
 */
data class PermissionHandlerState @OptIn(ExperimentalPermissionsApi::class) constructor(
    val permissionsState: MultiplePermissionsState,
    val shouldShowRationale: Boolean,
    val shouldShowSettingsDialog: Boolean
)
