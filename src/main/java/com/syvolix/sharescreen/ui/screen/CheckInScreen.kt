/*
 * Draws the check-in page from CheckInViewModel's uiState: a card with the streak, the total and
 * progress toward status.goal, a 签到 button that calls performCheckIn, and a horizontal row of the
 * fixed milestones measured against the current streak. Taps on back, rules and reward dismissal
 * go through action objects that are given the LocalClickTracker. The rules dialog lives in local
 * remembered state. The reward dialog follows uiState.showRewardDialog and is closed through
 * DismissRewardAction, which gets the view model.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.CheckInViewModel
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.ui.theme.textSlightGray
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R

// The streak milestones the server rewards (7, 30, 100 and the 365-day goal of the rules).
private val milestones = listOf(
    Milestone(7, "7天", "连续签到7天"),
    Milestone(30, "30天", "连续签到30天"),
    Milestone(100, "100天", "连续签到100天"),
    Milestone(365, "365天", "领取749元现金")
)

/**
 * 每日签到: the streak, progress toward the goal, the milestone cards and the 签到 button (off once
 * today is signed), with the rules dialog and the reward dialog of a milestone just reached.
 */
@Composable
fun CheckInScreen(
    navController: NavController,
    viewModel: CheckInViewModel = hiltViewModel()
) {
    // The tracker is read from the composition and passed into each action built below.
    val tracker = LocalClickTracker.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val status = uiState.checkInStatus
    // A plain remember, so an open rules dialog is closed again after the activity is recreated.
    var showRules by remember { mutableStateOf(false) }

    // The 260dp header image sits under the Column, and the app bar's transparent container lets
    // it show through.
    Box(Modifier.fillMaxSize().background(Color(0xFFFFF6F0))) {
        Image(
            painterResource(R.drawable.bg_check_in), null,
            Modifier.fillMaxWidth().height(260.dp), contentScale = ContentScale.Crop
        )
        Column(Modifier.fillMaxSize()) {
            CenterAlignedTopAppBar(
                title = { Text("每日签到", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = PopBackStackAction(tracker, navController)) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                    }
                },
                actions = { TextButton(onClick = OpenRulesAction(tracker) { showRules = true }) { Text("规则", color = textDark) } },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
            )
            Card(
                Modifier.fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Column(Modifier.padding(20.dp)) {
                    // Streak, total and progress are drawn only once status exists; until then the
                    // card holds just the error line and the button.
                    if (status != null) {
                        Text("已连续签到${status.currentStreak}天", fontSize = 22.sp, fontWeight = FontWeight.Bold, color = textDark)
                        Spacer(Modifier.height(4.dp))
                        Text("累计签到${status.totalSignedDays}天", fontSize = 13.sp, color = textSlightGray)
                        Spacer(Modifier.height(16.dp))
                        LinearProgressIndicator(
                            progress = ProgressFraction(status.progress, status.goal),
                            modifier = Modifier.fillMaxWidth().height(8.dp),
                            color = Color(0xFFD95454)
                        )
                        Spacer(Modifier.height(6.dp))
                        // Shows the raw counts beside the bar, e.g. 12/365天.
                        Text("${status.progress}/${status.goal}天", fontSize = 12.sp, color = textSlightGray)
                    }
                    // Errors show inside the card, under the stats if they loaded.
                    uiState.error?.let { Text(it, fontSize = 13.sp, color = Color(0xFFD95454)) }
                    Spacer(Modifier.height(16.dp))
                    // Enabled only with a loaded status, today not yet signed and no request
                    // running, so a second tap cannot start another check-in while one is in
                    // flight. With a null status the label still reads 签到 but the button stays
                    // disabled.
                    Button(
                        onClick = viewModel::performCheckIn,
                        enabled = status != null && !status.todaySigned && !uiState.isLoading,
                        modifier = Modifier.fillMaxWidth().height(44.dp),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD95454))
                    ) { Text(if (status?.todaySigned == true) "今日已签到" else "签到", fontWeight = FontWeight.Bold) }
                }
            }
            Text("签到里程碑", Modifier.padding(horizontal = 16.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = textDark)
            Spacer(Modifier.height(8.dp))
            // Before the status loads, milestones are built with a streak of 0L.
            val itemContent = MilestoneItemContent(milestones, status?.currentStreak ?: 0L)
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The milestone list is fixed, so indices 0 to 3 always map to the same entries;
                // the content for each index comes from the prebuilt itemContent.
                items(milestones.size, contentType = MilestoneContentType(MilestoneNoContentType, milestones)) { index ->
                    itemContent(this, index)
                }
            }
        }
    }

    // Both a tap outside and the dialog content's own close callback reset showRules.
    if (showRules) {
        Dialog(onDismissRequest = { showRules = false }) {
            Column(Modifier.background(Color.White, RoundedCornerShape(16.dp))) {
                with(RulesDialogContent(tracker) { showRules = false }) { Content() }
            }
        }
    }

    // Drawn for as long as the view model keeps showRewardDialog set. Outside taps and 好的 share
    // one dismiss action, so both close the dialog the same way.
    if (uiState.showRewardDialog) {
        val dismiss = DismissRewardAction(tracker, viewModel)
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("签到奖励") },
            text = { Text(uiState.rewardMessage) },
            confirmButton = { TextButton(onClick = dismiss) { Text("好的") } }
        )
    }
}

/** One milestone: its title and subtitle, marked once the streak has reached it. */
@Composable
internal fun MilestoneCard(modifier: Modifier, title: String, subtitle: String, achieved: Boolean) {
    // An achieved milestone gets a tinted card, the tag icon and a red title; otherwise it keeps
    // the white card and the plain icon.
    Card(
        modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (achieved) Color(0xFFFFE7E0) else Color.White)
    ) {
        Column(Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(if (achieved) R.drawable.icon_check_in_tag else R.drawable.bg_check_in_card), null, Modifier.size(36.dp))
            Spacer(Modifier.height(6.dp))
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = if (achieved) Color(0xFFD95454) else textDark)
            // maxLines = 1 stops a long subtitle from making this card taller than its neighbours.
            Text(subtitle, fontSize = 11.sp, color = textSlightGray, maxLines = 1)
            Text(if (achieved) "已达成" else "未达成", fontSize = 11.sp, color = textSlightGray)
        }
    }
}

/** One line of the rules dialog, led by a dot. */
@Composable
internal fun RuleItem(text: String) {
    Row {
        Text("•", Modifier.padding(end = 6.dp), fontSize = 14.sp, color = textDark)
        Text(text, fontSize = 14.sp, color = textDark)
    }
}
