package com.syvolix.sharescreen.utils

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * 权限处理状态的数据类。
 *
 * @param permissionsState Accompanist 提供的多权限状态对象。
 * @param shouldShowRationale 是否应该向用户显示权限申请理由。
 * @param shouldShowSettingsDialog 是否应该引导用户到应用设置页面手动授予权限。
 *
 * Both flags are values read during one composition; permissionsState stays live.
 */
data class PermissionHandlerState @OptIn(ExperimentalPermissionsApi::class) constructor(
    val permissionsState: MultiplePermissionsState,
    val shouldShowRationale: Boolean,
    val shouldShowSettingsDialog: Boolean
)
