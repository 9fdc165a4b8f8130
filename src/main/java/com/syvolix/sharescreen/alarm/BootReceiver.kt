package com.syvolix.sharescreen.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * A reboot clears every alarm, so the saved reminders are scheduled again. Not injected by Hilt:
 * the use case comes from the singleton component through [BootReceiverEntryPoint].
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val rescheduleAlarmsUseCase = EntryPointAccessors.fromApplication(context, BootReceiverEntryPoint::class.java).rescheduleAlarmsUseCase()
        // The database read runs off the main thread; the broadcast stays open until it is done.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                rescheduleAlarmsUseCase(Unit).collect()
            } finally {
                pendingResult.finish()
            }
        }
    }
}
