/*
 * Top-bar action slot that shows a white 16 sp text button. A click goes through ShareClick, which
 * records a tracked click and raises the shared flag that shows the share sheet.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class ShareActionContent(
    private val clickTracker: ClickTracker,
    private val showShareSheet: MutableState<Boolean>,
) : (@Composable (RowScope) -> Unit) {
    /**
     * The RowScope parameter is there only to match the action slot's function type.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        IconButton(
            onClick = ShareClick(clickTracker, showShareSheet),
        ) {
            Text("分享", color = Color.White, fontSize = 16.sp)
        }
    }
}
