/*
 * Composables and helpers for the memorial form: StyledCard groups rows, StyledItem shows a
 * tappable label and value, and the switch and text field rows hold direct inputs. The date and
 * time extensions format values with a pattern given at each call.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** White rounded card that groups the rows of the memorial form. */
@Composable
fun StyledCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(16.dp), content = content)
    }
}

/** Label on the left (a red * when mandatory), value and arrow on the right; grey value while not filled. */
@Composable
fun StyledItem(
    label: String,
    value: String,
    isMandatory: Boolean = false,
    isFilled: Boolean = true,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 12dp above and below the row also take taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label)
        // The asterisk follows the label directly; the spacer then pushes value and arrow to the
        // right edge.
        if (isMandatory) Text("*", color = Color.Red)
        Spacer(modifier = Modifier.weight(1f))
        // isFilled only greys the value; the text itself is whatever placeholder or value the
        // caller passes.
        Text(value, color = if (isFilled) Color.Black else Color.Gray)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = Color.Gray)
    }
}

@Composable
fun StyledSwitchItem(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the label take the free width, so the switch stays at the right end.
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun StyledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isMandatory: Boolean = true,
    maxLines: Int = 1
) {
    // The field is singleLine only when maxLines is exactly 1. Above that, Enter adds line breaks
    // and the field grows up to maxLines.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(if (isMandatory) "$label*" else label) },
        singleLine = maxLines == 1,
        maxLines = maxLines
    )
}

/** The form's reminder row shows the kind only; the offset is chosen in the dialog. */
fun getRemindLabel(type: String): String = when (type) {
    "exact" -> "正点提醒"
    "before" -> "提前提醒"
    else -> "不提醒"
}

/**
 * A new DateTimeFormatter is built on each call. An invalid pattern makes ofPattern throw
 * IllegalArgumentException.
 */
fun LocalDate.formatDate(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))

fun LocalTime.formatTime(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
