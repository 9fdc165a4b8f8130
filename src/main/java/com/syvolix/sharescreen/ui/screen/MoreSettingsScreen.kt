package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController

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
