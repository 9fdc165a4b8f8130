/*
 * Shows a modal bottom sheet with two WeChat share targets side by side and a cancel button. Each
 * target's tap goes to its own callback, while swipe, scrim tap and cancel all go to onDismiss.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldalor.aagxsjpcall.R

/**
 * 分享弹窗：微信好友 / 朋友圈。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareBottomSheet(
    onDismiss: () -> Unit,
    onWechatFriend: () -> Unit,
    onWechatTimeline: () -> Unit,
) {
    // Picking a share target does not call onDismiss, so the caller must hide the sheet itself
    // after handling the share if it should close.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The icons carry no content description, so the label text below each one is what
            // identifies the option.
            ShareOption(R.drawable.ic_wechat, "微信好友", onWechatFriend)
            ShareOption(R.drawable.ic_wechat_timeline, "朋友圈", onWechatTimeline)
        }
        // Cancel routes to the same onDismiss as dismissing the sheet by gesture.
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) { Text("取消") }
    }
}

@Composable
private fun ShareOption(iconRes: Int, label: String, onClick: () -> Unit) {
    Column(modifier = Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        // The background image is painted to fill the 56dp box, and the 32dp icon sits centred on
        // it.
        Box(
            modifier = Modifier.size(56.dp).paint(painterResource(R.drawable.bg_share_btn)),
            contentAlignment = Alignment.Center
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
        }
        Text(text = label, fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
    }
}
