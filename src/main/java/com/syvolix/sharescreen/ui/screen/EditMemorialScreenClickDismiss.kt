/*
 * Invoked as a no-argument function, it records a tracking event and clears the shared Compose
 * flag, so the exact-alarm dialog hides without opening any settings.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.utils.point.ClickTracker

/**
 * 关闭权限说明对话框
 */
internal class EditMemorialScreenClickDismiss(
    private val clickTracker: ClickTracker,
    private val showExactAlarmPermissionDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clickTracker.trackClick("weather_click_id_68")
        showExactAlarmPermissionDialog.value = false
    }

}
