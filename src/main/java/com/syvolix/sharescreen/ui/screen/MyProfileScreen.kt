package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label of the help text button
internal val myProfileHelpLabel: @Composable RowScope.() -> Unit = {
    Text("查看帮助")
}
