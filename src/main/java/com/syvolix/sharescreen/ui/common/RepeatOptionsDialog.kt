/*
 * Shows a bottom sheet with two wheels for choosing a repeat rule: a count wheel ("不重复" or "每 1"
 * to "每 100") and a unit wheel. RepeatOptionsDialog holds three pieces of state: the no-repeat
 * flag, the interval and the unit. RepeatPicker only reads them and reports wheel changes back
 * through callbacks. While no-repeat is on, the unit wheel shows just the placeholder label.
 * Confirm turns the state into either a fixed no-repeat triple or ("interval", interval, unit),
 * then dismisses the sheet.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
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

// Close icon with the default tint.
internal val repeatDialogCloseIcon: @Composable() () -> Unit = @Composable {
            Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }

// Confirm icon tinted with the theme's primary color.
internal val repeatDialogConfirmIcon: @Composable() () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Confirm",
                tint = MaterialTheme.colorScheme.primary
            )
        }

private const val NO_REPEAT_LABEL = "不重复"

/**
 * The first entry is the no-repeat label, so an interval n sits at index n. This is why the count
 * wheel can use the interval directly as its start index, with index 0 meaning no repeat.
 */
private val numbers = listOf(NO_REPEAT_LABEL) + (1..100).map { "每 $it" }

/**
 * The "none" entry serves only as a placeholder while no-repeat is on. The other four are the real
 * units, and units[1] (day) is the default.
 */
private val units = listOf(
    RepeatUnit("重复", "none"),
    RepeatUnit("天", "day"),
    RepeatUnit("周", "week"),
    RepeatUnit("月", "month"),
    RepeatUnit("年", "year")
)

/**
 * The remembered state has no keys, so new arguments passed in while the sheet stays composed do
 * not reset the wheels.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RepeatOptionsDialog(
    currentRepeatType: String,
    currentRepeatInterval: Int,
    onDismiss: () -> Unit,
    onConfirm: (String, Int, String) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val tracker =  LocalClickTracker.current

    val isInitialNoRepeat = currentRepeatType == "none"
    // A currentRepeatType that matches no unit name falls back to day.
    val initialUnit = units.find { it.unit == currentRepeatType } ?: units[1]

    // When the rule starts as no repeat, the interval starts at 1 and the unit starts at the
    // placeholder. Scrolling back to a number then shows a sensible value.
    var currentInterval by remember {
        mutableStateOf(if (isInitialNoRepeat) 1 else currentRepeatInterval)
    }
    var currentUnit by remember {
        mutableStateOf(if (isInitialNoRepeat) units.first() else initialUnit)
    }
    var isNoRepeat by remember {
        mutableStateOf(isInitialNoRepeat)
    }

     ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(16.dp)
        ) {
            // 顶部操作栏
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                 // Close logs its event and dismisses, so any wheel changes are discarded.
                 IconButton(onClick =
                     {
                         tracker.trackClick("weather_click_id_19", )
                         onDismiss()
                     }
                 ) {
                    repeatDialogCloseIcon()
                }
                Text(
                    "重复弹窗",
                    style = MaterialTheme.typography.titleMedium
                )
                 // Confirm logs its event. In no-repeat mode it always sends ("none", 1, "day"),
                 // whatever interval and unit are in state. Otherwise it sends the chosen interval
                 // and unit name. onDismiss runs after onConfirm.
                 IconButton(onClick = {
                     tracker.trackClick("weather_click_id_20", )
                     if (isNoRepeat) {
                         onConfirm("none", 1, "day")
                     } else {
                         onConfirm("interval", currentInterval, currentUnit.unit)
                     }
                     onDismiss()
                 }) {
                    repeatDialogConfirmIcon()
                }
            }
             Spacer(modifier = Modifier.height(24.dp))
            // The divider separates the header from the wheel area.
            Divider(color = Color.LightGray.copy(alpha = 0.5f))

            // 滚轮选择区
            RepeatPicker(
                isNoRepeat = isNoRepeat,
                currentInterval = currentInterval,
                currentUnit = currentUnit,
                onNoRepeatChange = { isNoRepeat = it },
                onIntervalChange = { currentInterval = it },
                onUnitChange = { currentUnit = it }
            )
        }
    }
}


/**
 * Stateless wheel pair. It reads the dialog's values and writes back only through the three
 * callbacks. Each settled scroll triggers a long-press haptic.
 */
@Composable
private fun RepeatPicker(
    isNoRepeat: Boolean,
    currentInterval: Int,
    currentUnit: RepeatUnit,
    onNoRepeatChange: (Boolean) -> Unit,
    onIntervalChange: (Int) -> Unit,
    onUnitChange: (RepeatUnit) -> Unit
) {
    val hapticFeedback = LocalHapticFeedback.current

    Row(
        modifier = Modifier
            .height(200.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.width(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // Index 0 is the no-repeat label, and any other index equals the interval. The snapped
            // index is clamped into the list before use, and the lambda returns the clamped index.
            WheelTextPicker(
                startIndex = if (isNoRepeat) 0 else currentInterval,
                size = DpSize(100.dp, 200.dp),
                texts = numbers,
                rowCount = 5,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                ),
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
                onScrollFinished = { snappedIndex ->
                    val safeIndex = snappedIndex.coerceIn(numbers.indices)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    val selectNoRepeat = safeIndex == 0
                    if (selectNoRepeat) {
                        // 滚动到不重复：标记无重复
                        if (!isNoRepeat) onNoRepeatChange(true)
                    } else {
                        //滚动到数字：更新间隔并恢复非无重复
                        onIntervalChange(safeIndex)
                        // Leaving no-repeat by scrolling to a number also sets the unit to day,
                        // because until now the unit wheel held only the placeholder. For example,
                        // from no-repeat, scrolling to "每 3" sets interval 3, then unit day, then
                        // clears the flag.
                        if (isNoRepeat) {
                            onUnitChange(units[1])
                            onNoRepeatChange(false)
                        }
                    }
                    safeIndex
                }
            )
        }

        // The unit wheel's list changes with the flag. In no-repeat mode it holds only the
        // placeholder, and otherwise it holds day, week, month and year.
        Box(
            modifier = Modifier.width(100.dp),
            contentAlignment = Alignment.Center
        ) {
            //不重复时只显示：重复 居中
            val displayUnits = if (isNoRepeat) listOf(units.first())
            else units.drop(1)
            // Labels are mapped from the same displayUnits list, so a snapped index picks the
            // matching RepeatUnit.
            val unitLabels = displayUnits.map { it.label }

            // indexOf returns -1 for a unit missing from the visible list, such as the
            // placeholder, and coerceAtLeast(0) then starts the wheel on day.
            WheelTextPicker(
                startIndex = if (isNoRepeat) 0 else displayUnits.indexOf(currentUnit)
                    .coerceAtLeast(0),
                size = DpSize(100.dp, 200.dp),
                texts = unitLabels,
                rowCount = 5,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                ),
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
                onScrollFinished = { snappedIndex ->
                    val safeIndex = snappedIndex.coerceIn(displayUnits.indices)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)

                    val targetUnit = displayUnits[safeIndex]
                    val selectNoRepeat = targetUnit.unit == "none"
                    if (selectNoRepeat) {
                        // The "none" entry only appears in the placeholder list, which is shown
                        // while isNoRepeat is already true. The guard therefore sends no change.
                        if (!isNoRepeat) onNoRepeatChange(true)
                    } else {
                        // The unit is updated before the flag is cleared, so a real unit is
                        // already in place when the wheel list switches back to the four units.
                        onUnitChange(targetUnit)
                        if (isNoRepeat) onNoRepeatChange(false)
                    }
                    safeIndex
                }
            )
        }
    }
}
