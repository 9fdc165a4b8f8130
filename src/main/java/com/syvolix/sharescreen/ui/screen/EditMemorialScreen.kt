/*
 * Renders the create-or-edit form for a memorial reminder, choosing edit mode whenever memorialId
 * is non-null. Every field shows a value from the view model's formState and sends each edit back
 * through a matching view model callback. Local remembered flags open and close the date, time,
 * remind, repeat and permission dialogs. One-shot view model events, collected in a
 * LaunchedEffect, handle going back, toasts and the exact-alarm prompt. In edit mode, deleting
 * goes through the MemorialDetailViewModel of the previous back stack entry, and the screen then
 * pops back to it.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.AlarmManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.common.DatePickerDialog
import com.syvolix.sharescreen.ui.common.DatePickerMode
import com.syvolix.sharescreen.ui.common.RemindOptionsDialog
import com.syvolix.sharescreen.ui.common.RepeatOptionsDialog
import com.syvolix.sharescreen.ui.common.TimePickerDialog
import com.syvolix.sharescreen.ui.model.EditMemorialEvent
import com.syvolix.sharescreen.ui.model.EditMemorialViewModel
import com.syvolix.sharescreen.ui.model.MemorialDetailViewModel
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.syvolix.sharescreen.utils.point.PointConstants

/**
 * 创建/编辑纪念日页面
 * 提供表单用于填写纪念日的各项详细信息
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditMemorialScreen(
    navController: NavController,
    memorialId: String?,
    viewModel: EditMemorialViewModel = hiltViewModel()
) {
    // The tracker only logs taps on the back and delete buttons. It has no effect on saving or
    // navigation.
    val clickTracker = LocalClickTracker.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // background updates do not recompose the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // A shorthand for the form fields read below. It is taken again from the newest uiState on
    // every recomposition.
    val formState = uiState.formState
    val context = LocalContext.current
    // In edit mode the screen is opened from the memorial's detail, whose view model deletes it.
    val detailViewModel = navController.previousBackStackEntry?.takeIf { memorialId != null }?.let { hiltViewModel<MemorialDetailViewModel>(it) }

    // 控制各个选择器弹窗的可见性状态
    var showDatePicker by remember { mutableStateOf(false) }
    // Keyed on calendarType, so loading a memorial whose type is "lunar" resets the mode to LUNAR.
    // Any other string, such as "solar", gives SOLAR. Mode changes made inside the date dialog
    // last only until calendarType changes.
    var datePickerMode by remember(formState.calendarType) { mutableStateOf(if (formState.calendarType == "lunar") DatePickerMode.LUNAR else DatePickerMode.SOLAR) }

    // 检查并在需要时请求精确闹钟权限
    var showExactAlarmPermissionDialog by remember { mutableStateOf(false) }

    // 权限申请界面
    if (uiState.showPermissionGuidance) {
        // The view model owns this flag. The confirm button, the cancel button and an outside
        // dismiss all call onPermissionGuidanceDismissed so the view model clears it. Confirm
        // first opens this app's notification settings, naming the app through the package extra.
        AlertDialog(
            onDismissRequest = { viewModel.onPermissionGuidanceDismissed() },
            confirmButton = {
                TextButton(
                    onClick = {
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        )
                        viewModel.onPermissionGuidanceDismissed()
                    }
                ) { Text("去设置") }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.onPermissionGuidanceDismissed() }) { Text("取消") }
            },
            title = { Text("提醒未开启") },
            text = { Text("您的通知权限可能已被关闭，将导致无法收到准时提醒。") }
        )
    }

    // Unlike the guidance dialog, this flag is local. It is set only by the
    // RequestExactAlarmPermission event, and only when the alarm manager reports that exact alarms
    // are denied.
    if (showExactAlarmPermissionDialog) {
        AlertDialog(
            onDismissRequest = { showExactAlarmPermissionDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        // 引导用户到设置页面
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // This settings action exists only from API 31 (S). On older versions
                            // the confirm button just closes the dialog.
                            context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                        }
                        showExactAlarmPermissionDialog = false
                    }
                ) { Text("去授权") }
            },
            dismissButton = {
                TextButton(onClick = { showExactAlarmPermissionDialog = false }) { Text("取消") }
            },
            title = { Text("权限不足") },
            text = { Text("应用需要“精确闹钟”权限才能设置提醒，否则提醒可能会延迟。") }
        )
    }

    // Confirm passes the chosen date together with the current mode, so the view model knows
    // whether it is lunar or solar. onModeChange stores the toggled mode locally, so reopening the
    // dialog starts in that mode.
    if (showDatePicker) {
        DatePickerDialog(
            initialDate = formState.targetDate,
            onDismiss = { showDatePicker = false },
            onConfirm = {
                viewModel.onDateChange(it, datePickerMode)
                showDatePicker = false
            },
            initialMode = datePickerMode,
            onModeChange = { datePickerMode = it }
        )
    }

    // Starts from formState.targetTime. Dismissing leaves the form unchanged, and only confirm
    // forwards the new time.
    var showTimePicker by remember { mutableStateOf(false) }
    if (showTimePicker) {
        TimePickerDialog(
            time = formState.targetTime,
            onDismiss = { showTimePicker = false },
            onConfirm = {
                viewModel.onTimeChange(it)
                showTimePicker = false
            }
        )
    }

    // The dialog opens with the current type and offset, and confirm sends both to onRemindChange
    // in one call.
    var showRemindOptions by remember { mutableStateOf(false) }
    if (showRemindOptions) {
        RemindOptionsDialog(
            currentType = formState.remindType,
            currentOffset = formState.remindOffset,
            onDismiss = { showRemindOptions = false },
            onConfirm = { type, offset ->
                viewModel.onRemindChange(type, offset)
                showRemindOptions = false
            }
        )
    }

    // The dialog receives the current type and interval but not the unit. Its confirm callback
    // returns type, interval and unit together, and all three go to onRepeatChange.
    var showRepeatOptions by remember { mutableStateOf(false) }
    if (showRepeatOptions) {
        RepeatOptionsDialog(
            currentRepeatType = formState.repeatType,
            currentRepeatInterval = formState.repeatInterval,
            onDismiss = { showRepeatOptions = false },
            onConfirm = { type, interval, unit ->
                viewModel.onRepeatChange(type, interval, unit)
                showRepeatOptions = false
            }
        )
    }

    // 监听ViewModel事件
    LaunchedEffect(Unit) {
        // The Unit key starts this collector once, when the screen enters composition.
        // Recomposition does not restart it, so it lasts as long as the screen is shown.
        viewModel.events.collect { event ->
            when (event) {
                is EditMemorialEvent.RequestExactAlarmPermission -> {
                    // canScheduleExactAlarms exists only from API 31. Below that, the event is
                    // ignored and no dialog appears.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val alarmManager =
                            context.getSystemService(AlarmManager::class.java) as AlarmManager
                        // If exact alarms are already allowed, the event has no visible effect.
                        if (!alarmManager.canScheduleExactAlarms()) {
                            showExactAlarmPermissionDialog = true
                        }
                    }
                }

                is EditMemorialEvent.NavigateBack -> {
                    // Leaving the screen is driven by the ViewModel, so the back stack is popped
                    // only when it emits this event. The flag goes on the entry below, which reads it.
                    navController.previousBackStackEntry?.savedStateHandle?.set("NEEDS_REFRESH", event.needsRefresh)
                    // Popping comes after writing the flag. After the pop, previousBackStackEntry
                    // would refer to a different entry.
                    navController.popBackStack()
                }

                is EditMemorialEvent.ShowToast -> {
                    // Shows the message supplied by the view model, as a short toast on the
                    // composition's context.
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    // Both the back arrow and the delete icon pop without saving. The save button only calls
    // saveMemorial, and leaving the screen after a save waits for the NavigateBack event.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        if (memorialId != null) "编辑提醒" else "创建提醒",
                        color = Color.White
                    )
                },
                navigationIcon = {
                    IconButton(onClick = {
                        clickTracker.clickEventTrack(
                            action = "返回",
                            params = mapOf(
                                PointConstants.Btn.BTN_ID to "btn_topbar_back",
                                PointConstants.Btn.BTN_NAME to "返回按钮",
                                PointConstants.Page.PAGE_ID to "page_edit",
                                PointConstants.Page.PAGE_NAME to "页面_创建/修改提醒"
                            )
                        )
                        navController.popBackStack()
                    }) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回",
                            tint = Color.White
                        )
                    }
                },
                actions = {
                    // 如果是编辑模式，显示删除图标
                    AnimatedVisibility(visible = memorialId != null) {
                        // The delete request goes to the detail view model, and then the screen
                        // pops back to that entry at once. If there is no previous entry,
                        // detailViewModel is null, so the button only pops.
                        IconButton(onClick = {
                            clickTracker.clickEventTrack(
                                action = "删除提醒",
                                params = mapOf(
                                    PointConstants.Btn.BTN_ID to "btn_topbar_delete",
                                    PointConstants.Btn.BTN_NAME to "删除提醒",
                                    PointConstants.Page.PAGE_ID to "page_edit",
                                    PointConstants.Page.PAGE_NAME to "页面_创建/修改提醒"
                                )
                            )
                            detailViewModel?.deleteMemorial()
                            navController.popBackStack()
                        }) {
                            Icon(
                                Icons.Default.Delete,
                                contentDescription = "删除提醒",
                                tint = Color.White
                            )
                        }
                    }
                    TextButton(onClick = { viewModel.saveMemorial() }) { Text("保存", color = Color.White) }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFFCC4645)
                )
            )
        },
        containerColor = Color(0xFFF7F8FA)
    ) { innerPadding ->
        if (uiState.isLoading) {
            // While loading, a centered spinner takes the place of the whole form, so no field
            // shows a value before the memorial is loaded.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
        } else {
            // innerPadding keeps the list below the top bar. The content is four card items
            // followed by a trailing spacer.
            LazyColumn(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                // --- 第一个卡片组：基本属性 ---
                item {
                    // Each keystroke goes to onNameChange, and the field shows formState.name as
                    // it comes back from the view model.
                    StyledCard {
                        StyledTextField(
                            label = "标题",
                            value = formState.name,
                            onValueChange = { title ->
                                viewModel.onNameChange(title)
                            })
                        Spacer(modifier = Modifier.height(16.dp))
                        // 验证日期格式是否为空或无效
                        val isDateValid =
                            formState.targetDate.toString().let { it.isNotEmpty() }
                        // The date is formatted with the pattern given here, and tapping the row
                        // opens the shared date dialog.
                        StyledItem(
                            "日期",
                            formState.targetDate.formatDate("yyyy年MM月dd日"),
                            isMandatory = true,
                            isFilled = isDateValid
                        ) { showDatePicker = true }
                        StyledItem(
                            "时间",
                            formState.targetTime.formatTime("HH:mm"),
                            isMandatory = true,
                            isFilled = true
                        ) { showTimePicker = true }
                    }
                }

                // --- 第二个卡片组：提醒与重复 ---
                item {
                    StyledCard {
                        // The label comes from getRepeatLabel, described below. Tapping the row
                        // opens the repeat dialog.
                        StyledItem(
                            "周期重复",
                            getRepeatLabel(
                                formState.repeatType,
                                formState.repeatInterval,
                                formState.repeatUnit
                            ),
                            isMandatory = true,
                            isFilled = true
                        ) { showRepeatOptions = true }
                        // The remind, reminder time, reminder date and postpone rows appear only
                        // when a repeat is set. For example, a repeatType of "none" hides all
                        // four.
                        if (formState.repeatType != "none") {
                            // 验证日期格式是否为空或无效
                            val isRemindDateValid =
                                formState.targetDate.toString().let { it.isNotEmpty() }
                            // The label comes from getRemindLabel. Tapping the row opens the
                            // remind dialog with the current type and offset.
                            StyledItem(
                                "提醒",
                                getRemindLabel(formState.remindType),
                                isMandatory = true,
                                isFilled = true
                            ) {
                                showRemindOptions = true
                            }
                            val isRemindTimeValid = true
                            StyledItem(
                                "提醒时间",
                                formState.targetTime.formatTime("HH:mm"),
                                isMandatory = true,
                                isFilled = isRemindTimeValid
                            ) {
                            }

                            // This row shows the same targetDate as the date row and opens the
                            // same dialog, so changing either one changes both.
                            StyledItem(
                                "提醒日期",
                                formState.targetDate.formatDate("yyyy年MM月dd日"),
                                isMandatory = true,
                                isFilled = isRemindDateValid
                            ) {
                                showDatePicker = true
                            }
                            // A when over a Boolean with both true and false is exhaustive, so it
                            // needs no else branch. true shows "有效" and false shows "无效".
                            val displayValue = when (formState.scheduledFixedDate) {
                                true -> "有效"
                                false -> "无效"
                            }
                            StyledItem(
                                "寒暑假顺延",
                                displayValue,
                                isMandatory = true,
                                isFilled = true,
                                onClick = {
                                }
                            )
                        }
                    }
                }

                // --- 第三个卡片组：显示与联系人 ---
                item {
                    StyledCard {
                        // The same rule as datePickerMode applies: only "lunar" shows 农历, and
                        // every other value shows 公历.
                        StyledItem("日历", if (formState.calendarType == "lunar") "农历" else "公历") {
                        }
                        StyledItem(
                            "标签",
                            if (formState.tag.isEmpty()) "无" else formState.tag
                        ) {
                        }
                        // A card of 0 shows "默认". Any other number n shows "卡片n", so 2 shows
                        // "卡片2".
                        StyledItem("卡片", if (formState.card == 0) "默认" else "卡片${formState.card}") {
                        }
                        // The switch reflects isPinned, and each toggle goes to onPinnedChange.
                        StyledSwitchItem(
                            "以主页联系人为提醒",
                            formState.isPinned,
                            { viewModel.onPinnedChange(it) })
                    }
                }

                // --- 第四个卡片组：其他设置 ---
                item {
                    StyledCard {
                        // The note is the only field marked not mandatory. It is limited to three
                        // visible lines, and each change goes through a method reference to
                        // onNoteChange.
                        StyledTextField(
                            label = "备注",
                            value = formState.note,
                            isMandatory = false,
                            onValueChange = viewModel::onNoteChange,
                            maxLines = 3
                        )
                    }
                }
                // The trailing spacer keeps the last card off the bottom edge of the list.
                item { Spacer(modifier = Modifier.height(16.dp)) }
            }
        }
    }
}


// 获取重复类型的显示标签
private fun getRepeatLabel(type: String, interval: Int, unit: String): String {
    // A type of "none" returns before the unit lookup, so interval and unit are ignored.
    if (type == "none") return "不重复"
    // An unknown unit gives an empty label. For example, unit "hour" with interval 2 produces
    // "每2重复".
    val unitLabel = when (unit) {
        "day" -> "天"; "week" -> "周"; "month" -> "月"; "year" -> "年"; else -> ""
    }
    // An interval of 1 gives the short form, so "week" produces "每周". Any other value inserts the
    // number and adds "重复", so 3 with "day" produces "每3天重复". An interval of 0 produces "每0天重复".
    return if (interval == 1) "每$unitLabel" else "每${interval}${unitLabel}重复"
}
