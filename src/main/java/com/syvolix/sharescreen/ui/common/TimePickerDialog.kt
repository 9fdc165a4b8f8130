package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.commandiron.wheel_picker_compose.core.WheelTextPicker
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import java.time.LocalTime

// Close icon with the default tint.
internal val timePickerCloseIcon: @Composable() () -> Unit = @Composable {
            // Screen readers announce this fixed description as the icon's label.
            Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }

// Confirm icon tinted with the theme's primary color.
internal val timePickerConfirmIcon: @Composable() () -> Unit = @Composable {
            // Primary is looked up from the MaterialTheme in effect where the lambda is invoked.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Confirm",
                tint = MaterialTheme.colorScheme.primary
            )
        }
/*
 * Shows a full-height modal bottom sheet for picking an hour and minute. TimePickerDialog holds
 * the working selection, TimePickerContent draws the cancel, title and confirm header, and
 * TimePicker renders two wheels that report each change back up through onTimeChange. The chosen
 * time leaves the dialog only when confirm is tapped: onConfirm gets the latest selection, then
 * onDismiss runs. Both header buttons log a click through the tracker before acting.
 */
/**
 * 通用时间选择弹窗
 *
 * @param time 初始时间，默认为 12:00
 * @param onDismiss 弹窗关闭回调
 * @param onConfirm 时间确认回调，返回最终时间 LocalTime
 */
@Composable
fun TimePickerDialog(
    time: LocalTime?,
    onDismiss: () -> Unit,
    onConfirm: (LocalTime) -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full expansion, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A null time falls back to 12:00. The remember has no key, so a different time passed in
    // later does not reset the selection while the dialog stays composed.
    var selectedTime by remember { mutableStateOf(time ?: LocalTime.of(12, 0)) }

    // Zero window insets let the sheet reach the screen's bottom edge. The content applies
    // navigationBarsPadding itself so its controls stay above the navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // Wheel changes only update selectedTime. The confirm lambda reads selectedTime when it is
        // tapped, so the caller receives the last scrolled value, and onConfirm always runs before
        // onDismiss.
        TimePickerContent(
            time = selectedTime,
            onTimeChange = { selectedTime = it },
            onConfirm = {
                onConfirm(selectedTime)
                onDismiss()
            },
            onDismiss = onDismiss
        )
    }
}

@Composable
private fun TimePickerContent(
    time: LocalTime,
    onTimeChange: (LocalTime) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The tracker comes from the composition local so both header buttons can log a click event
    // before doing their action.
    val tracker = LocalClickTracker.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // 标题行
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Close logs its event and then dismisses. onConfirm never runs on this path, so the
            // scrolled selection is dropped.
            IconButton(onClick = {
                tracker.trackClick(
                    "weather_click_id_24",
                )
                onDismiss()
            }) {
                Icon(Icons.Default.Close, contentDescription = "Cancel")
            }

            Text(
                text = "时间",
                fontSize = 18.sp,
                style = MaterialTheme.typography.titleMedium
            )

            // Check logs its event and then hands off to onConfirm, which in TimePickerDialog
            // delivers the selection and closes the sheet.
            IconButton(onClick = {
                tracker.trackClick(
                    "weather_click_id_25",
                )
                onConfirm()
            }) {
                Icon(Icons.Default.Check, contentDescription = "Confirm")
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 分割线
        Divider(
            color = Color.LightGray.copy(alpha = 0.5f)
        )

        // 滚轮选择器
        Box(
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The 200dp box height matches the wheel height of 5 rows × 40dp.
            TimePicker(
                time = time,
                onTimeChange = onTimeChange
            )
        }
    }
}

@Composable
private fun TimePicker(
    time: LocalTime,
    onTimeChange: (LocalTime) -> Unit,
) {
    // Both value lists start at 0, so a list index equals the hour or minute it shows. That is why
    // startIndex can take selectedHour and selectedMinute directly.
    val hours = remember { (0..23).toList() }
    val minutes = remember { (0..59).toList() }
    val itemHeight = 40
    val visibleCount = 5
    // These are local copies of the hour and minute. The wheel callbacks write to them, and the
    // two effects below keep them in step with the time passed in from outside.
    var selectedHour by remember { mutableStateOf(time.hour) }
    var selectedMinute by remember { mutableStateOf(time.minute) }

    val hapticFeedback = LocalHapticFeedback.current
    // 当外部传入 time 改变时，更新内部状态
    LaunchedEffect(time) {
        selectedHour = time.hour
        selectedMinute = time.minute
    }

    // 当内部状态改变时，通知外部
    LaunchedEffect(selectedHour, selectedMinute) {
        onTimeChange(LocalTime.of(selectedHour, selectedMinute))
    }

    val textStyle = MaterialTheme.typography.bodyLarge.copy(
        fontSize = 18.sp, // 固定字体大小
        textAlign = TextAlign.Center
    )


    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // 小时选择器
        Box(
            modifier = Modifier.width(80.dp),
            contentAlignment = Alignment.Center
        ) {
            WheelTextPicker(
                texts = hours.map { it.toString().padStart(2, '0') },
                startIndex = selectedHour,
                size = DpSize(80.dp, itemHeight.dp * visibleCount),
                rowCount = visibleCount,
                style = textStyle,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
            ) {
                // A haptic tick fires for every selection change the wheel reports.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // coerceIn clamps the reported index into 0..23, so an out-of-range index cannot
                // throw. The lambda ends by returning the chosen hour.
                selectedHour = hours[it.coerceIn(hours.indices)]
                selectedHour
            }
        }
        Text(
            text = ":",
            modifier = Modifier.padding(horizontal = 8.dp),
            fontSize = 24.sp
        )
        // 分钟选择器
        Box(
            modifier = Modifier.width(80.dp),
            contentAlignment = Alignment.Center
        ) {
            WheelTextPicker(
                texts = minutes.map { it.toString().padStart(2, '0') },
                startIndex = selectedMinute,
                size = DpSize(80.dp, itemHeight.dp * visibleCount),
                rowCount = visibleCount,
                style = textStyle,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
            ) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                // The same clamping applies to minutes, here into 0..59. For example, an index of
                // 75 becomes 59.
                selectedMinute = minutes[it.coerceIn(minutes.indices)]
                selectedMinute
            }
        }
    }
}
