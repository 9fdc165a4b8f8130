package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.zaldalor.aagxsjpcall.R

/** A round check box drawn with the app's check images; a tap hands the flipped state to onCheckedChange. */
@Composable
fun CustomCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Image(
        painter = painterResource(if (checked) R.drawable.ic_checked else R.drawable.ic_check),
        contentDescription = null,
        modifier = Modifier
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange)
            .size(18.dp)
    )
}
