package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.ui.model.MyProfileEvent
import com.syvolix.sharescreen.ui.model.MyProfileViewModel
import com.syvolix.sharescreen.ui.theme.profileHeaderBg
import com.syvolix.sharescreen.ui.theme.textSlightGray
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.syvolix.sharescreen.widget.BusinessWidgetProvider
import com.syvolix.sharescreen.widget.CampingWidgetProvider
import com.syvolix.sharescreen.widget.CountrysideWidgetProvider
import com.syvolix.sharescreen.widget.GraduationWidgetProvider
import com.syvolix.sharescreen.widget.MotherlyWidgetProvider
import com.syvolix.sharescreen.widget.SciFiWidgetProvider
import com.syvolix.sharescreen.widget.SingingCloudWidgetProvider
import com.syvolix.sharescreen.widget.VillageNightWidgetProvider
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

// Label of the help text button
internal val myProfileHelpLabel: @Composable RowScope.() -> Unit = {
    Text("查看帮助")
}

// The widgets that have a preview image: name, preview, provider to pin.
private val widgetGallery = listOf(
    Triple("商务版", R.drawable.widget_preview_business, BusinessWidgetProvider::class.java),
    Triple("露营版", R.drawable.widget_preview_camping, CampingWidgetProvider::class.java),
    Triple("田园版", R.drawable.widget_preview_countryside, CountrysideWidgetProvider::class.java),
    Triple("毕业版", R.drawable.widget_preview_graduation, GraduationWidgetProvider::class.java),
    Triple("母爱版", R.drawable.widget_preview_motherly, MotherlyWidgetProvider::class.java),
    Triple("科幻版", R.drawable.widget_preview_scifi, SciFiWidgetProvider::class.java),
    Triple("云歌版", R.drawable.widget_preview_singingcloud, SingingCloudWidgetProvider::class.java),
    Triple("村夜版", R.drawable.widget_preview_villagenight, VillageNightWidgetProvider::class.java)
)

/**
 * Tab "我的": header (login entry or profile) with the action grid, the first city's weather, the
 * next anniversary and the widget gallery. Profile and weather are reloaded on every resume, so a
 * return from login shows the account.
 */
@Composable
fun MyProfileScreen(
    appNavController: NavController,
    viewModel: MyProfileViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val clickTracker = LocalClickTracker.current
    val uiState = viewModel.uiState.collectAsState()
    val userToken = viewModel.userToken.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.refreshProfile()
                viewModel.fetchWeatherData()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is MyProfileEvent.ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                is MyProfileEvent.NavigateToWebView -> {
                    val url = URLEncoder.encode(event.url, StandardCharsets.UTF_8.name())
                    val title = URLEncoder.encode(event.title, StandardCharsets.UTF_8.name())
                    appNavController.navigate("webview_screen/$url/$title")
                }
            }
        }
    }

    val state = uiState.value
    val addWidget = AddWidgetClickHandler(viewModel, context)
    LazyColumn(Modifier.fillMaxSize()) {
        item(content = ProfileItemContent(appNavController, uiState, clickTracker, userToken).content)
        state.weatherSummary?.let { summary ->
            item {
                Card(Modifier.fillMaxWidth().padding(16.dp)) {
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        summary.weatherNow?.icon?.let {
                            Image(painterResource(getWeatherIconRes(it)), null, Modifier.size(40.dp))
                        }
                        Spacer(Modifier.width(12.dp))
                        Text(summary.cityName.orEmpty(), Modifier.weight(1f), fontWeight = FontWeight.Bold)
                        Text("${summary.weatherNow?.temp.orEmpty()}° ${summary.weatherNow?.text.orEmpty()}")
                    }
                }
            }
        }
        state.nextAnniversary?.let { next ->
            item {
                Row(
                    Modifier.fillMaxWidth()
                        .clickable { appNavController.navigate("memorial_detail_screen/${next.id}") }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text("距离${next.title}", Modifier.weight(1f))
                    Text("还有${next.daysRemaining}天", fontWeight = FontWeight.Bold)
                }
            }
        }
        item {
            Text("桌面小组件", Modifier.padding(16.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(horizontal = 16.dp)) {
                items(widgetGallery) { (name, preview, provider) ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(painterResource(preview), name, Modifier.size(140.dp, 90.dp).clip(RoundedCornerShape(8.dp)))
                        Text(name, fontSize = 12.sp)
                        TextButton(onClick = { addWidget(provider) }) { Text("添加") }
                    }
                }
            }
        }
    }

    if (state.showWidgetHelpDialog || state.showManualAddDialog) {
        AlertDialog(
            onDismissRequest = DialogDismissClickAction(clickTracker, viewModel),
            title = { Text("添加小组件") },
            text = {
                Text(
                    if (state.showManualAddDialog) "请长按桌面空白处，选择“小组件”，找到本应用的小组件后拖到桌面。"
                    else "如果桌面上没有出现小组件，请查看帮助了解如何手动添加。"
                )
            },
            confirmButton = { TextButton(onClick = ShowWidgetHelpAction(clickTracker, viewModel), content = myProfileHelpLabel) },
            dismissButton = { TextButton(onClick = DialogCancelClickAction(clickTracker, viewModel)) { Text("取消") } }
        )
    }
}

/** Avatar with the nickname and VIP tag, or the login entry for a guest; the settings icon sits top right. */
@Composable
fun ProfileHeader(userProfile: UserProfileEntity?, onSettingsClick: () -> Unit, onLoginClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().background(profileHeaderBg).padding(16.dp)) {
        IconButton(onClick = onSettingsClick, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(painterResource(R.drawable.ic_profile_settings), contentDescription = "设置")
        }
        Row(Modifier.padding(top = 40.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.avatar_placeholder), null, Modifier.size(64.dp).clip(CircleShape))
            Spacer(Modifier.width(12.dp))
            if (userProfile == null) {
                Column(Modifier.clickable(onClick = onLoginClick)) {
                    Text("登录/注册", fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Text("登录后同步您的城市与纪念日", fontSize = 12.sp, color = textSlightGray)
                }
            } else {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(userProfile.nickname, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        if (userProfile.isVip) {
                            Image(painterResource(R.drawable.ic_my_vip_tag), userProfile.vipName, Modifier.padding(start = 6.dp).size(20.dp))
                        }
                    }
                    if (userProfile.isVip) Text("${userProfile.vipName} 有效期至 ${userProfile.vipExpireDate}", fontSize = 12.sp, color = textSlightGray)
                    userProfile.currentStreak?.let { Text("已连续签到${it}天", fontSize = 12.sp, color = textSlightGray) }
                }
            }
        }
    }
}

/** Four-column grid of the profile actions; actions bound to an account open the login for a guest. */
@Composable
fun ActionGrid(appNavController: NavController, userToken: String?, userProfile: UserProfileEntity?, modifier: Modifier = Modifier) {
    val open: (String) -> () -> Unit = { route -> { appNavController.navigate(route) } }
    val withAccount: (String) -> () -> Unit = { route -> open(if (userToken.isNullOrEmpty()) "auth_graph" else route) }
    val actions = listOf(
        ActionItemData("每日签到", R.drawable.ic_profile_checkin, withAccount("check_in_screen")),
        ActionItemData("意见反馈", R.drawable.ic_profile_feedback, open("feedback_screen")),
        ActionItemData("我的信息", R.drawable.ic_profile_info, withAccount("my_info_screen")),
        ActionItemData("邀请好友", R.drawable.ic_profile_invite, withAccount("invite_friend_screen")),
        ActionItemData(if (userProfile?.isVip == true) "我的会员" else "开通会员", R.drawable.ic_my_vip_tag, withAccount("vip_purchase_screen")),
        ActionItemData("关于我们", R.drawable.ic_profile_about, open("about_us_screen")),
        ActionItemData("设置", R.drawable.ic_profile_setting, open("more_settings"))
    )
    Card(modifier.fillMaxWidth()) {
        actions.chunked(4).forEach { row ->
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                row.forEach { action ->
                    Column(
                        Modifier.weight(1f).clickable(onClick = action.onClick).padding(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(painterResource(action.iconRes), null, Modifier.size(28.dp))
                        Text(action.text, fontSize = 12.sp)
                    }
                }
                repeat(4 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
