/*
 * Shows an account-management page whose top bar pops the back stack and whose body lists two
 * action rows. One row navigates to the password-reset route and the other opens a confirmation
 * dialog. Dialog visibility lives in remembered local state, and confirming hides the dialog and
 * asks the view model to delete the account. Every row tap records click events before running
 * that row's action.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.common.ConfirmationDialog
import com.syvolix.sharescreen.ui.common.SettingsItem
import com.syvolix.sharescreen.ui.model.MoreSettingsViewModel
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R

/**
 * Collects account-management actions for password reset and account cancellation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountManagementScreen(
    navController: NavController,
    viewModel: MoreSettingsViewModel = hiltViewModel()
) {
    // Remembered rather than saved, so it survives recomposition but starts false again whenever
    // the screen re-enters composition.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Read from a composition local, so the tracker is whatever the enclosing provider supplies.
    val tracker = LocalClickTracker.current

    // Flipping the flag triggers recomposition, so setting it true from the cancel-account row
    // shows the dialog on the next pass.
    if (showDeleteDialog) {
        // Both buttons clear the flag. Only confirm calls the delete operation, and it hides the
        // dialog first.
        ConfirmationDialog(
            onDismiss = { showDeleteDialog = false },
            onConfirm = {
                showDeleteDialog = false
                viewModel.performDeleteAccount()
            },
            title = "温馨提示",
            text = "账号注销后不可恢复，确定要注销？",
            confirmButtonText = "立即注销",
            dismissButtonText = "取消"
        )
    }

    // Rebuilt on each recomposition. The lambdas capture the state setter and nav controller, and
    // list order decides row order on screen.
    val actionItems = listOf(
        AccountActionItem(
            iconRes = R.drawable.ic_lock_outline,
            title = "修改密码",
            onClick = {
                tracker.trackClick("weather_click_id_30")
                navController.navigate("forgot_password_screen")
            }
        ),
        AccountActionItem(
            iconRes = R.drawable.ic_power_off,
            title = "注销账户",
            onClick = {
                tracker.trackClick("weather_click_id_32")
                showDeleteDialog = true
            }
        )
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("账户管理") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFFCC4645))
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row gets a wrapper handler. For example, tapping the password row logs the
            // shared id, then its own id, then navigates.
            actionItems.forEach { actionItem ->
                SettingsItem(actionItem.iconRes, actionItem.title) {
                    // Logged for every row, so each tap produces two tracking calls.
                    tracker.trackClick("weather_click_id_31")
                    // Runs the row's own handler last, so navigation or showing the dialog happens
                    // only after both click events are tracked.
                    actionItem.onClick()
                }
            }
        }
    }
}
