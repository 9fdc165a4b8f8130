/*
 * Relays a fired alarm broadcast to AlarmService by copying the title and note extras into a
 * service intent and starting that service in the foreground, so that sound and vibration can
 * outlast this short-lived receiver.
 */
package com.syvolix.sharescreen.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AlarmReceiver : BroadcastReceiver() {

    companion object {
        /**
         * These keys must stay equal to the matching constants in AlarmService, which reads the
         * same extras by its own copies of these strings.
         */
        const val EXTRA_MEMORIAL_ID = "MEMORIAL_ID"
        const val EXTRA_MEMORIAL_TITLE = "MEMORIAL_TITLE"
        const val EXTRA_MEMORIAL_NOTE = "MEMORIAL_NOTE"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // 当闹钟触发时，这个方法会被调用
        val title = intent.getStringExtra(EXTRA_MEMORIAL_TITLE)
        val note = intent.getStringExtra(EXTRA_MEMORIAL_NOTE)

        // 创建一个启动 AlarmService 的 Intent
        val serviceIntent = Intent(context, AlarmService::class.java).apply {
            // A missing extra is passed on as null, and AlarmService then shows its default
            // Chinese text instead.
            putExtra(EXTRA_MEMORIAL_TITLE, title)
            putExtra(EXTRA_MEMORIAL_NOTE, note)
        }

        // 在 Android O 及以上版本，必须使用 startForegroundService 来启动后台服务
        context.startForegroundService(serviceIntent)
    }
}
