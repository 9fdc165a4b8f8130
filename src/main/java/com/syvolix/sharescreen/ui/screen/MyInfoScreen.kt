package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.common.DatePickerDialog
import com.syvolix.sharescreen.ui.model.MyInfoEvent
import com.syvolix.sharescreen.ui.model.MyInfoViewModel
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R
import java.time.LocalDate

// Top bar title of the personal info screen
internal val myInfoTitle: @Composable () -> Unit = {
    Text("我的信息", color = Color.White)
}

// Back arrow shown as the top bar navigation icon
internal val myInfoBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
}

// Label of the save text button
internal val myInfoSaveLabel: @Composable RowScope.() -> Unit = {
    Text("保存", color = Color.White)
}

@Composable
fun MyInfoScreen(
    navController: NavController,
    viewModel: MyInfoViewModel = hiltViewModel()
) {
    val tracker = LocalClickTracker.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var showDatePicker by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // 事件处理
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the collector starts once when the screen enters composition and is
        // not restarted on recomposition. It is cancelled when the screen leaves.
        viewModel.events.collect { event ->
            when (event) {
                is MyInfoEvent.SaveSuccess -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    // The toast is shown with the current context before the screen is popped, so
                    // success both reports the message and closes this screen.
                    navController.popBackStack()
                }

                is MyInfoEvent.SaveFailure -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    // Both dismiss and selection clear the flag. Otherwise the dialog would keep showing on every
    // recomposition.
    if (showDatePicker) {
        DatePickerDialog(
            initialDate = LocalDate.now(),
            onDismiss = {
                showDatePicker = false
            },
            onConfirm = { date ->
                viewModel.onDateSelected(date)
                showDatePicker = false
            }
        )
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = myInfoTitle,
                navigationIcon = {
                    IconButton(onClick = {
                        tracker.trackClick("weather_click_id_101")
                        navController.popBackStack()
                    }) {
                        myInfoBackIcon()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFFD95454)
                ),
                actions = {
                    TextButton(onClick = {
                        tracker.trackClick("weather_click_id_102")
                        viewModel.saveUserInfo()
                    }, content = myInfoSaveLabel)
                }
            )
        },
        containerColor = Color(0xFFF7F8FA)
    ) { padding ->

        Column(
            modifier = Modifier
                .padding(padding)
                .padding(top = 16.dp)
        ) {
            // Only the birthday row gets an onClick. Constellation and zodiac are display-only
            // values taken from uiState.
            InfoRow(R.drawable.ic_my_birthday, "我的生日", uiState.birthday, true) {
                tracker.trackClick("weather_click_id_100")
                showDatePicker = true
            }

            Divider(
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            InfoRow(R.drawable.ic_my_constellation, "我的星座", uiState.constellation)

            Divider(
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            InfoRow(R.drawable.ic_my_zodiac, "我的生肖", uiState.zodiac)
        }
    }
}

/**
 * One label/value line: icon, title, value pushed to the end, and an optional trailing arrow. The
 * row is clickable only when onClick is non-null.
 */
@Composable
private fun InfoRow(
    iconRes: Int,
    title: String,
    value: String,
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // Clickable is applied before padding, so the padded area is part of the touch target. Rows
    // without a handler get no click ripple or click semantics.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) Modifier.clickable(onClick = onClick)
                else Modifier
            )
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unspecified tint keeps the drawable's own colours instead of the theme's content colour.
        Icon(painter = painterResource(iconRes), contentDescription = title, tint = Color.Unspecified)

        Spacer(Modifier.width(12.dp))

        Text(
            text = title,
            style = MaterialTheme.typography.bodyLarge
        )

        // The weighted spacer takes the remaining width, pushing the value and arrow to the end.
        Spacer(Modifier.weight(1f))

        Text(
            text = value,
            color = Color.Gray,
            style = MaterialTheme.typography.bodyLarge
        )

        if (showArrow) {
            // This arrow is purely decorative. The title already supplies the row's description.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
                tint = Color.Gray
            )
        }
    }
}
