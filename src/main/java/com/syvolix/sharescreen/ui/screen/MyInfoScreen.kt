package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Top bar title of the personal info screen
internal val myInfoTitle: @Composable () -> Unit = {
    Text("我的信息", color = Color.White)
}

// Back arrow shown as the top bar navigation icon
internal val myInfoBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
}

// Label of the save text button
internal val myInfoSaveLabel: @Composable RowScope.() -> Unit = {
    Text("保存", color = Color.White)
}
