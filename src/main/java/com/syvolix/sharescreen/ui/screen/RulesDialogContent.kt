/*
 * Builds the body of the check-in rules dialog: a close icon at the top end, then an icon and a
 * heading, three rule lines, and a full-width confirm button. The icon and the button both end in
 * the same dismiss callback. They go through different action classes, so each logs its own click
 * ID before dismissing. The caller supplies the tracker and the callback, and this class keeps no
 * mutable state.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvolix.sharescreen.utils.point.ClickTracker
import com.zaldalor.aagxsjpcall.R

internal class RulesDialogContent(
    private val clickTracker: ClickTracker,
    private val onDismiss: () -> Unit,
) {
    /**
     * This is a ColumnScope extension, so it can only be called inside a caller's Column; the
     * inner Column below is what lays out the items.
     */
    @Composable
    fun ColumnScope.Content() {
        // The width is fixed at 300 dp, and the small top padding keeps the close icon near the
        // dialog's top edge.
        Column(
            modifier = Modifier
                .width(300.dp)
                .padding(top = 2.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Dismiss button
            IconButton(
                onClick = DismissRulesIconAction(clickTracker, onDismiss),
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 4.dp)
            ) { Icon(painterResource(R.drawable.ic_exit), null, Modifier.size(24.dp)) }

            // Content
            Image(painterResource(R.drawable.ic_rules_icon), null, Modifier.size(64.dp))
            Spacer(Modifier.height(8.dp))
            Text("签到规则", fontSize = 18.sp, fontWeight = FontWeight.Bold)

            Spacer(Modifier.height(16.dp))

            // Rule lines are start-aligned and spaced 8 dp apart, unlike the centered outer
            // column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The rules are hard-coded Chinese strings: a 365-day consecutive streak earns the
                // cash reward, and a missed day resets the count to day 1.
                RuleItem("连续打卡满 365 天，即可获得 749 元现金奖励！")
                RuleItem("若中途断签，将会自动清零，需重新从第1天开始打卡。")
                RuleItem("请坚持每日签到，不中断，才可成功领取大奖！")
            }

            // RoundedCornerShape(50) means a 50 percent corner radius, which gives the 44 dp high
            // button fully rounded pill ends.
            Spacer(Modifier.height(24.dp))

            // Got it button
            Button(
                onClick = DismissRulesButtonAction(clickTracker, onDismiss),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(44.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFD95454)
                )
            ) { Text("我知道了", fontWeight = FontWeight.Bold) }
        }
    }
}
