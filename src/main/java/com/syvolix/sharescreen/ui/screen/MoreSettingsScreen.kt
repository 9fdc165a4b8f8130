package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.ui.common.ConfirmationDialog
import com.syvolix.sharescreen.ui.common.SettingsItem
import com.syvolix.sharescreen.ui.model.MoreSettingsViewModel
import com.syvolix.sharescreen.utils.AppUrls
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// Top bar title of the settings screen
internal val moreSettingsTitle: @Composable () -> Unit = {
    Text("设置", color = Color.White)
}

// Back arrow shown as the top bar navigation icon
internal val moreSettingsBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
}

// Label of the logout button
internal val moreSettingsLogoutLabel: @Composable RowScope.() -> Unit = {
    Text(text = "退出登录", modifier = Modifier.padding(vertical = 8.dp), fontSize = 16.sp)
}

// Preview content rendering the screen with a fresh navigation controller
internal val moreSettingsPreviewContent: @Composable () -> Unit = {
    MoreSettingsScreen(rememberNavController())
}

/**
 * Settings screen. The web links are percent-encoded so their slashes stay inside one segment of
 * the webview_screen/{url}/{title} route; the title is encoded the same way.
 */
@Composable
fun MoreSettingsScreen(
    navController: NavController,
    viewModel: MoreSettingsViewModel = hiltViewModel()
) {
    // remember keeps the dialog flag only while this screen stays composed. A configuration change
    // closes the dialog.
    val showLogoutDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val clickTracker = LocalClickTracker.current

    // One colour is shared by the status bar, top bar and logout button, so they always match.
    val primaryColor = Color(0xFFCC4645)

    val view = LocalView.current
    // Edit mode has no Activity window, so the status bar change is skipped in tooling.
    if (!view.isInEditMode) {
        // Tint the status bar while this screen is shown and restore the previous look afterwards
        DisposableEffect(Unit) {
            // This cast assumes the screen is hosted directly in an Activity. A wrapped context
            // would throw ClassCastException here.
            val window = (view.context as Activity).window
            // Both values are read before anything is changed, so onDispose can put back exactly
            // what the previous screen had.
            val originalStatusColor = window.statusBarColor
            val originalIsLight = WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars
            window.statusBarColor = primaryColor.toArgb()
            // A false value gives light status bar icons, which stay readable on the dark red bar.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
            onDispose {
                window.statusBarColor = originalStatusColor
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = originalIsLight
            }
        }
    }

    // Confirm hides the dialog before calling performLogout, so the dialog is gone whatever the
    // logout does next.
    if (showLogoutDialog.value) {
        ConfirmationDialog(
            onDismiss = { showLogoutDialog.value = false },
            onConfirm = {
                showLogoutDialog.value = false
                viewModel.performLogout()
            },
            title = "温馨提示",
            text = "您确定要退出登录吗？",
            confirmButtonText = "确认退出",
            dismissButtonText = "取消"
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("设置", color = Color.White) },
                navigationIcon = {
                    IconButton(onClick = {
                        clickTracker.trackClick("weather_click_id_94")
                        navController.popBackStack()
                    }) {
                        Icon(Icons.Default.ArrowBack, "返回", tint = Color.White)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor)
            )
        },
        bottomBar = {
            Button(
                onClick = {
                    clickTracker.trackClick("weather_click_id_92")
                    showLogoutDialog.value = true
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .navigationBarsPadding(),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
            ) {
                Text("退出登录", color = Color.White, fontSize = 16.sp, modifier = Modifier.padding(vertical = 8.dp))
            }
        }
    ) { innerPadding ->
        val menuItems = listOf(
            SettingItemData(
                iconRes = R.drawable.ic_setting_privacy,
                title = "隐私设置",
                onClick = {
                    clickTracker.trackClick("weather_click_id_95")
                    navController.navigate("privacy_settings_screen")
                }
            ),
            SettingItemData(
                iconRes = R.drawable.ic_setting_account,
                title = "账号管理",
                onClick = {
                    clickTracker.trackClick("weather_click_id_96")
                    navController.navigate("account_management_screen")
                }
            ),
            SettingItemData(
                iconRes = R.drawable.ic_setting_policy,
                title = "隐私政策",
                onClick = {
                    clickTracker.trackClick("weather_click_id_97")
                    val url = URLEncoder.encode(AppUrls.PRIVACY_POLICY, StandardCharsets.UTF_8.name())
                    val title = URLEncoder.encode("隐私政策", StandardCharsets.UTF_8.name())
                    navController.navigate("webview_screen/$url/$title")
                }
            ),
            SettingItemData(
                iconRes = R.drawable.ic_setting_agreement,
                title = "用户协议",
                onClick = {
                    clickTracker.trackClick("weather_click_id_98")
                    val url = URLEncoder.encode(AppUrls.USER_AGREEMENT, StandardCharsets.UTF_8.name())
                    val title = URLEncoder.encode("用户协议", StandardCharsets.UTF_8.name())
                    navController.navigate("webview_screen/$url/$title")
                }
            ),
            SettingItemData(
                iconRes = R.drawable.ic_setting_about,
                title = "关于我们",
                onClick = {
                    clickTracker.trackClick("weather_click_id_99")
                    navController.navigate("about_us_screen")
                }
            )
        )

        // innerPadding keeps the list clear of the top bar and the bottom logout button.
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Color.White)
        ) {
            // Every row first sends the shared click id 93 and then runs its own onClick, which
            // sends that row's own id. One tap therefore records two events.
            items(menuItems) { item ->
                SettingsItem(
                    iconId = item.iconRes,
                    text = item.title,
                    onClick = {
                        clickTracker.trackClick("weather_click_id_93")
                        item.onClick()
                    }
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MoreSettingsScreenPreview() {
    MaterialTheme() {
        MoreSettingsScreen(navController = rememberNavController())
    }
}
