/*
 * Shows a bottom sheet where the user picks one reminder option from a fixed grid and then
 * confirms or closes. The dialog keeps the working choice as a type and offset pair, seeded from
 * currentType and currentOffset. Each chip tap overwrites that pair, and a chip is drawn as
 * selected when both fields match its option. The confirm button passes the pair to onConfirm and
 * does not call onDismiss itself. Every button and chip tap also logs a click event through
 * LocalClickTracker.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syvolix.sharescreen.utils.point.LocalClickTracker

// Close icon with the default tint.
internal val remindDialogCloseIcon: @Composable() () -> Unit = @Composable {
            Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
        }

// Confirm icon tinted with the theme's primary color.
internal val remindDialogConfirmIcon: @Composable() () -> Unit = @Composable {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Confirm",
                tint = MaterialTheme.colorScheme.primary
            )
        }

/**
 * Offsets are in minutes, so 1440 is one day and 7 * 1440 = 10080 is one week. "none" and "exact"
 * both have offset 0, so only their type tells them apart when selection is matched.
 */
val defaultRemindOptions = listOf(
    RemindOption("不提醒", "none", 0L),
    RemindOption("正点提醒", "exact", 0),
    RemindOption("提前5分钟", "before", 5),
    RemindOption("提前15分钟", "before", 15),
    RemindOption("提前30分钟", "before", 30),
    RemindOption("提前1小时", "before", 60),
    RemindOption("提前一天", "before", 1440),
    RemindOption("提前3天", "before", 3 * 1440),
    RemindOption("提前7天", "before", 7 * 1440)
)

/**
 * The remembered selection has no key, so new currentType or currentOffset values passed in while
 * the sheet stays composed do not reset it. If the incoming pair matches no option, no chip is
 * highlighted, and confirming returns that pair unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemindOptionsDialog(
    currentType: String,
    currentOffset: Long,
    onDismiss: () -> Unit,
    onConfirm: (type: String, offsetMinutes: Long) -> Unit
) {
    // The sheet opens straight to full height, with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val tracker = LocalClickTracker.current
    var selectedType by remember { mutableStateOf(currentType) }
    var selectedOffset by remember { mutableStateOf(currentOffset) }

    // Zero content insets let the sheet reach the bottom edge. The inner Column applies
    // navigationBarsPadding itself.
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
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Close logs its event and then calls onDismiss, so the chip choice is dropped
                // without reaching onConfirm.
                IconButton(
                    onClick = {
                        tracker.trackClick("weather_click_id_17")
                        onDismiss()
                    }
                ) {
                    remindDialogCloseIcon()
                }

                Text("提醒", style = MaterialTheme.typography.titleMedium)

                // Confirm reads the current selection state at tap time. Closing the sheet
                // afterwards is up to the caller.
                IconButton(
                    onClick = {
                        tracker.trackClick("weather_click_id_18")
                        onConfirm(selectedType, selectedOffset)
                    }
                ) {
                    remindDialogConfirmIcon()
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // chunked(3) splits the nine options into three full rows. A list of ten would leave a
            // last row with one chip.
            val rows = defaultRemindOptions.chunked(3)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                rows.forEach { rowOptions ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each chip has weight 1 inside its row, so the chips in a full row share
                        // the width equally.
                        rowOptions.forEach { opt ->
                            OptionChip(
                                text = opt.label,
                                isSelected = selectedType == opt.type && selectedOffset == opt.offsetMinutes,
                                onClick = {
                                    tracker.trackClick("weather_click_id_15")
                                    selectedType = opt.type
                                    selectedOffset = opt.offsetMinutes
                                },
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // Fill short rows so every chip keeps the same width
                        val missing = 3 - rowOptions.size
                        if (missing > 0) {
                            // The spacer takes the weight of the missing chips. For example, a row
                            // with one chip gets a spacer of weight 2, so the chip still fills a
                            // third of the width.
                            Spacer(modifier = Modifier.weight(missing.toFloat()))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
        // This spacer sits outside the padded Column and adds 24dp of empty space at the bottom of
        // the sheet.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * A single selectable cell. Its background, text and border colors switch together on isSelected.
 * A tap logs its own event and then runs onClick, which in the dialog logs a second event, so one
 * chip tap records two clicks.
 */
@Composable
private fun OptionChip(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val tracker = LocalClickTracker.current
    val backgroundColor = if (isSelected) Color(0xFFFEEBEE) else Color(0xFFF7F8FA)
    val textColor = if (isSelected) Color(0xFFD95454) else Color.Black
    val borderColor = if (isSelected) Color(0xFFD95454) else Color.Transparent

    // clip comes before background so the fill is rounded, and the border reuses the same 8dp
    // shape. The padding comes after clickable, so the padded area also responds to taps.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .clickable {
                tracker.trackClick("weather_click_id_16")
                onClick()
            }
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = textColor)
    }
}
