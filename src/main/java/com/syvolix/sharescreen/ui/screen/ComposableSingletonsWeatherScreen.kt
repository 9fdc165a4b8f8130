/*
 * Supplies composable lambdas: an empty gray caption, a black arrow icon loaded from the app's
 * drawable resources, and two RowScope text labels for refreshing and for manually adding a city.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.zaldalor.aagxsjpcall.R

/**
 * Unlike a lambda with no body, this still places a Text node, styled gray at 12sp.
 */
internal val weatherEmptyCaption: @Composable () -> Unit = { Text(text = "", color = Color.Gray, fontSize = 12.sp) }

internal val weatherMoreIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right_white),
        contentDescription = "More",
        tint = Color.Black,
    )
}

internal val weatherRefreshLabel: @Composable RowScope.() -> Unit = { Text("刷新") }

internal val weatherAddCityLabel: @Composable RowScope.() -> Unit = { Text("手动添加城市") }
