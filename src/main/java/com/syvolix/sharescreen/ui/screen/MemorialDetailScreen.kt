/*
 * Renders the detail page for one memorial reminder, driven by MemorialDetailViewModel's uiState
 * and events flows. MemorialDetailScreen picks a spinner, the content or an error message, and
 * owns the delete-confirmation dialog. HeaderSection and InfoListSection are stateless and only
 * report clicks through callbacks or NavController. The screen and the edit flow share state
 * through a NEEDS_REFRESH flag in the back stack entry's savedStateHandle: the edit action sets it
 * and the screen reloads when it turns true. Any event from the ViewModel pops this screen.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.MemorialDetailItem
import com.syvolix.sharescreen.ui.model.MemorialDetailViewModel
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R

// --- 1. 页面入口 ---
@Composable
fun MemorialDetailScreen(
    navController: NavController,
    memorialId: String,
    viewModel: MemorialDetailViewModel = hiltViewModel()
) {
    val tracker = LocalClickTracker.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // 控制删除确认弹窗的显示状态
    val showDeleteDialog = remember { mutableStateOf(false) }

    // 监听返回栈中的刷新标记 (例如从编辑页或删除逻辑返回后)
    val backStackEntry = navController.currentBackStackEntry
    // Observes NEEDS_REFRESH on the entry that is current at composition, defaulting to false. If
    // there is no back stack entry, a remembered false state stands in, so the refresh effect
    // below never fires.
    val needsRefresh = backStackEntry?.savedStateHandle
        ?.getStateFlow("NEEDS_REFRESH", false)
        ?.collectAsStateWithLifecycle() ?: remember { mutableStateOf(false) }

    // Keyed on the flag's value, so the effect restarts each time it flips. A false to true change
    // reloads, while the later reset to false restarts the effect without doing anything.
    LaunchedEffect(needsRefresh.value) {
        if (needsRefresh.value) {
            viewModel.loadMemorialDetails() // 重新加载数据
            // Clearing the flag after the reload lets a later return set it to true again. Without
            // the reset, the value would stay true and a second return would not re-trigger the
            // effect.
            backStackEntry?.savedStateHandle?.set("NEEDS_REFRESH", false)
        }
    }

    // 处理 ViewModel 发出的事件
    LaunchedEffect(Unit) {
        // The event payload is ignored, so every emission pops this screen. Keyed on Unit, this
        // collector starts once and lives as long as the screen stays in composition.
        viewModel.events.collect {
            // 收到事件后返回上一页
            navController.popBackStack()
        }
    }

    // 渲染删除确认弹窗
    if (showDeleteDialog.value) {
        // Confirming only asks the ViewModel to delete and closes the dialog. Leaving the page
        // waits for the ViewModel to emit on events, which the collector above turns into
        // popBackStack.
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text("删除死忌提醒") },
            text = { Text("确定要删除这条提醒吗？") },
            confirmButton = {
                TextButton(
                    onClick = {
                        tracker.trackClick("weather_click_id_8701")
                        viewModel.deleteMemorial()
                        showDeleteDialog.value = false
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.Red)
                ) { Text("确定") }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        tracker.trackClick("weather_click_id_8601")
                        showDeleteDialog.value = false
                    }
                ) { Text("取消") }
            }
        )
    }

    // The Box stacks its children in order, so the background image is drawn first and every later
    // child paints over it.
    Scaffold(containerColor = Color(0xFFF7F8FA)) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // 背景图
            Image(
                painterResource(id = R.drawable.bg_anniversary),
                null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            // Read once per recomposition so the smart-cast null checks below work on stable local
            // values.
            val item = uiState.memorial
            val error = uiState.error

            // 状态切换：加载中、数据展示或错误提示
            if (uiState.isLoading) {
                // Loading wins over everything: while isLoading is true, neither the memorial nor
                // an error is shown, even if present. When not loading, a non-null memorial takes
                // precedence over error. If both are null, only the background image appears.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else if (item != null) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The header's edit action sets NEEDS_REFRESH before navigating, so coming
                    // back from the edit page reloads this screen through the effect above.
                    HeaderSection(
                        item = item,
                        onBack = { navController.popBackStack() },
                        onDelete = { showDeleteDialog.value = true },
                        onEdit = {
                            // 跳转至编辑页，并标记需要刷新
                            navController.navigate("edit_memorial_screen/${item.id}") {
                                // This runs in the NavOptions builder, before the edit route is
                                // pushed, so NEEDS_REFRESH lands on this detail entry, which reads it.
                                navController.currentBackStackEntry?.savedStateHandle?.set("NEEDS_REFRESH", true)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Shares the same NavController, so its reminder row can push the edit route
                    // directly.
                    InfoListSection(item, navController)
                }
            } else if (error != null) {
                // Shown only when not loading and no memorial is available.
                Text(text = error, modifier = Modifier.align(Alignment.Center), color = Color.Red)
            }
        }
    }
}

// --- 2. 顶部展示区 (Header) ---
@Composable
private fun HeaderSection(
    item: MemorialDetailItem,
    onBack: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit
) {

    val tracker = LocalClickTracker.current
    // The fixed 300dp height is the shared canvas for three overlapping layers: the button row at
    // the top, the title column from the top-start corner, and the card pinned to the bottom.
    Box(modifier = Modifier.fillMaxWidth().height(300.dp)) {
        // 顶部导航栏按钮 (返回、删除、编辑)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Each button records its click ID before running its callback, so the tracking call
            // happens even though the callback may leave the screen.
            IconButton(onClick = {   tracker.trackClick("weather_click_id_87")  ; onBack() }) {
                Icon(Icons.Default.ArrowBack, null, tint = Color(0xFF886E5A))
            }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                IconButton(onClick = {   tracker.trackClick("weather_click_id_88")  ; onDelete() }) { Icon(Icons.Default.Delete, null, tint = Color.Red) }
                IconButton(onClick = {   tracker.trackClick("weather_click_id_86")  ; onEdit() }) { Icon(Icons.Default.Edit, null, tint = Color(0xFF886E5A)) }
            }
        }

        // 动态展示提醒标题与备忘说明
        Column(modifier = Modifier.align(Alignment.TopStart).padding(start = 24.dp)) {
            // The 80dp offset pushes the title below the icon row, which shares the same top edge
            // of the Box.
            Spacer(modifier = Modifier.height(80.dp))
            Text(
                text = item.title,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = Color.Black
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = item.note, fontSize = 14.sp, color = Color.Black.copy(alpha = 0.8f))
        }

        // 倒计时信息卡片
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Builds a phrase of the form daysText, the number, then 天, with the number
                // enlarged. For example, daysRemaining of 12 renders 12 between the two 16sp
                // labels at 32sp.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = item.daysText, fontSize = 16.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    // 突出显示数字天数
                    Text(
                        text = "${item.daysRemaining}",
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFFD95454)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = "天", fontSize = 16.sp)
                }
                Spacer(modifier = Modifier.height(8.dp))
                // targetDateInfo is shown verbatim; any formatting comes from MemorialDetailItem.
                Text(text = item.targetDateInfo, fontSize = 14.sp, color = Color.Gray)
            }
        }
    }
}

// --- 3. 信息列表区 (InfoList) ---
@Composable
private fun InfoListSection(item: MemorialDetailItem, controller: NavController) {

    val tracker = LocalClickTracker.current
    // Two rows separated by an inset divider. The anniversary row is read-only. The reminder row
    // opens the same edit route as the header's edit action, but this path sets no NEEDS_REFRESH
    // flag.
    Column(modifier = Modifier
        .background(Color.White),
        horizontalAlignment = Alignment.Start) {
        // 纪念日信息
        InfoListItem("纪念日", item.lunarDateInfo)

        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.LightGray.copy(alpha = 0.5f)
        )
        // 提醒设置项
        InfoListItem("提醒", item.remindInfo, showArrow = true, onClick = { tracker.trackClick("weather_click_id_89") ; controller.navigate("edit_memorial_screen/${item.id}") })
    }
}

// 单个列表项的可复用组件
@Composable
private fun InfoListItem(
    label: String,
    value: String,
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // clickable comes before padding in the chain, so the whole padded row is the touch target.
    // When onClick is null, an empty Modifier is used and the row neither reacts to taps nor shows
    // ripple feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(text = label, fontSize = 16.sp)
        // The weighted spacer takes all leftover width, pushing the value and the optional arrow
        // to the right edge whatever the label length.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = value, color = Color.Gray, fontSize = 16.sp)
        // The arrow is purely visual: showArrow does not make the row clickable, since only a
        // non-null onClick does.
        if (showArrow) {
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                null,
                modifier = Modifier.padding(start = 4.dp),
                tint = Color.Gray
            )
        }
    }
}
