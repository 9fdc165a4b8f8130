/*
 * Checks that AlarmScheduler sets one exact alarm at the next occurrence of a memorial that
 * repeats every week.
 */
package com.syvolix.sharescreen.alarm

import android.app.AlarmManager
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.utils.AnniversaryCalculator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class AlarmSchedulerTest {
    @Test fun aRepeatingMemorialDueTodayIsRemindedTodayWhileItsTimeIsAhead() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric's AlarmManager reports that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val today = LocalDate.now()
        // Its target date was one week ago and it repeats every week, so its next occurrence is
        // today at 23:59; the test expects the alarm at that time itself.
        val weekly = MemorialDto(
            id = 7, name = "周会", targetDate = today.minusWeeks(1).toString(), targetTime = "23:59",
            repeatType = "interval", repeatInterval = 1, repeatUnit = "week", remindType = "exact"
        )
        AlarmScheduler(app, AnniversaryCalculator()).schedule(weekly)

        // only in the last minute of the day has today's reminder passed: then it is next week's
        val reminder = today.atTime(23, 59).let { if (it.isAfter(LocalDateTime.now())) it else it.plusWeeks(1) }
        // single() also fails if the scheduler set no alarm or more than one.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(reminder.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime)
    }
}
