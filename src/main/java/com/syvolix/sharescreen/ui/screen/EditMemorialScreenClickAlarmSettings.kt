/*
 * Handles a click, as a no-argument function, by recording a tracking event, hiding the
 * exact-alarm permission dialog through shared Compose state, then opening the system exact-alarm
 * settings screen.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class EditMemorialScreenClickAlarmSettings(
    private val clickTracker: ClickTracker,
    private val context: Context,
    private val showExactAlarmPermissionDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_66")
        // The dialog is hidden on every SDK level, even where no settings screen opens afterwards.
        showExactAlarmPermissionDialog.value = false
        // 打开精确闹钟权限设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            context.startActivity(intent)
        }
    }

}
