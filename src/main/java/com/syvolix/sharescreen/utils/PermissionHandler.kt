/*
 * Wraps Accompanist's multiple-permission state so a screen can request a set of runtime
 * permissions and, once the user has answered, learn whether to show a rationale or point them to
 * the settings page. It also supplies a dialog for that guidance. rememberPermissionHandler keeps
 * a saved flag for whether any result has come back, and calls the grant callback only when a
 * result grants everything. It derives two flags from that saved flag and the live permission
 * state, and at most one of them is true at a time.
 */
package com.syvolix.sharescreen.utils

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * 一个可复用的 Composable 函数，用于处理运行时权限请求的完整流程，包括权限请求、获取理由、永久拒绝处理等。
 *
 * @param permissions 需要请求的权限列表。
 * @param onPermissionsGranted 当所有权限都被授予时，执行的回调。
 * @return 一个包含了所有权限状态（是否应显示理由、是否应显示设置对话框等）的 [PermissionHandlerState] 对象，供UI进行响应。
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionHandler(
    permissions: List<String>,
    onPermissionsGranted: () -> Unit
): PermissionHandlerState {

    // 使用 rememberSaveable 来跟踪用户是否已经对权限请求做出过响应。
    val userHasResponded = rememberSaveable { mutableStateOf(false) }

    // The result callback runs only after a launched request returns, and maps each permission to
    // whether it was granted; with two permissions and one denied, all is false, so nothing is
    // called but the responded flag still turns on one of the dialog flags.
    val permissionsState = rememberMultiplePermissionsState(
        permissions = permissions,
        onPermissionsResult = { perms ->
            // 当权限请求结果返回时，标记用户已响应
            userHasResponded.value = true
            // 检查是否所有权限都已授予
            if (perms.all { it.value }) {
                // Fires only from a request result, never at composition, even if the permissions
                // were already granted.
                onPermissionsGranted()
            }
        }
    )

    // 计算是否应显示权限理由对话框。
    // 只有在用户已响应、且权限未全部授予、且系统建议显示理由时，才为 true。
    val showRationale = remember(userHasResponded.value, permissionsState.allPermissionsGranted, permissionsState.shouldShowRationale) {
        // The keys are the same values read inside, so the derived state is rebuilt whenever any
        // of them changes.
        derivedStateOf {
            userHasResponded.value && !permissionsState.allPermissionsGranted && permissionsState.shouldShowRationale
        }
    }

    // 计算是否应显示引导用户去设置页的对话框。
    // 只有在用户已响应、且权限未全部授予、且系统“不建议”显示理由时，才为 true。
    val showSettingsDialog = remember(userHasResponded.value, permissionsState.allPermissionsGranted, permissionsState.shouldShowRationale) {
        // Given a response and a missing grant, this is the exact opposite of the rationale flag:
        // a first denial usually reports shouldShowRationale true and picks the rationale, while a
        // permanent denial reports false and picks settings.
        derivedStateOf {
            // userHasResponded.value 确保只在用户操作后（即永久拒绝时）才可能触发
            userHasResponded.value && !permissionsState.allPermissionsGranted && !permissionsState.shouldShowRationale
        }
    }

    // The flags are plain booleans read in this composition, so the returned object is rebuilt on
    // each recomposition.
    return PermissionHandlerState(
        permissionsState = permissionsState,
        shouldShowRationale = showRationale.value,
        shouldShowSettingsDialog = showSettingsDialog.value
    )
}

/**
 * 一个可复用的、用于引导用户授予权限的 AlertDialog 对话框。
 *
 * @param showDialog 是否显示此对话框。
 * @param onConfirm 当用户点击“确定”或“去设置”按钮时执行的回调。
 * @param onDismiss 当用户点击“取消”按钮或对话框外部时执行的回调。
 */
@Composable
fun PermissionGuidanceDialog(
    showDialog: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (showDialog) {
        // Cancel and a tap outside both call onDismiss, so a caller cannot tell them apart;
        // confirm only invokes onConfirm and opens nothing itself.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm) {
                    Text("去设置")
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text("取消")
                }
            },
            title = { Text("权限必要性说明") },
            text = {
                Text("为了提供手机投屏等功能，我们需要存储、网络访问等权限。如果您拒绝授权，相关功能可能无法正常使用。请前往设置页，手动开启以下权限：\n" +
                        "1. 手机存储空间\n" +
                        "2. 附近设备（热点共享）\n" +
                        "3. 网络连接")
            }
        )
    }
}
