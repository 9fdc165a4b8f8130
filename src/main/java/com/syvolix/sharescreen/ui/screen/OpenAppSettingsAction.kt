/*
 * Sends the user to this app's system details settings screen after logging a tracked click and
 * clearing the go-to-settings dialog flag.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class OpenAppSettingsAction(
    private val clickTracker: ClickTracker,
    private val context: Context,
    private val showGoToSettingsDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        val clickId = "weather_click_id_34"
        clickTracker.trackClick(clickId)
        showGoToSettingsDialog.value = false
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package-scheme URI built from the app's own package name, with no fragment,
            // scopes the details screen to this app.
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }
}
