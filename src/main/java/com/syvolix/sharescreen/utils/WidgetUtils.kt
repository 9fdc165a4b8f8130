package com.syvolix.sharescreen.utils

import android.content.Context
import android.content.Intent
import android.util.Log

object WidgetUtils {
    private const val TAG = "WidgetUtils"

    /**
     * For launchers without pin support: opens the home screen's launcher, where the widget list is
     * one long press away. Returns true when a launcher activity was started.
     */
    fun tryOpenWidgetPicker(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Log.w(TAG, "Could not open the launcher", e)
            false
        }
    }
}
