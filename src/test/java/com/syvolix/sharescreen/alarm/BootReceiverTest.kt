/*
 * Checks that a boot broadcast sets the alarm again for a memorial saved only in the local
 * database. The repository comes from the application's Hilt graph through
 * HiltWorkerFactoryEntryPoint; saving sets no alarm here, and after ACTION_BOOT_COMPLETED the test
 * polls until an alarm appears at the reminder time.
 */
package com.syvolix.sharescreen.alarm

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.MyApplication
import com.syvolix.sharescreen.data.dataStore
import com.syvolix.sharescreen.data.remote.request.AddMemorialRequest
import com.syvolix.sharescreen.widget.HiltWorkerFactoryEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    @Test fun aBootSchedulesTheSavedReminderAgain() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A guest (no token) saves to the local database only, as the editor does.
        runBlocking { app.dataStore.edit { it.clear() } }
        val repository = EntryPointAccessors.fromApplication(app, HiltWorkerFactoryEntryPoint::class.java).memorialRepository()
        // Two days ahead keeps the reminder in the future; the request's "60" and "before" put it
        // 60 minutes ahead of 09:30, which gives the 08:30 expected below.
        val due = LocalDate.now().plusDays(2)
        runBlocking {
            repository.addMemorial(AddMemorialRequest("solar", "结婚纪念日", null, "0", "60", "before", null, "none", null, due.toString(), "09:30"))
        }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Saving alone schedules nothing here, so an alarm found later can only come from the boot
        // broadcast.
        assertTrue(alarms.scheduledAlarms.isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val expected = due.atTime(8, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val rescheduled = { alarms.scheduledAlarms.any { it.triggerAtTime == expected } }
        // Polls for about 10 s, 200 rounds of 50 ms, idling the main looper each round so that
        // anything posted to it runs while other threads carry on.
        repeat(200) {
            if (!rescheduled()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
        }
        assertTrue(rescheduled())
    }
}
