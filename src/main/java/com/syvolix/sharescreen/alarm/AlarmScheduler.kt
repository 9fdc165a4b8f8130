/*
 * Arms and cancels one exact wake-up alarm per memorial through AlarmManager. The trigger time
 * comes from AnniversaryCalculator's next date, the item's targetTime and its remindType. The
 * alarm is keyed by the memorial id as the PendingIntent request code, which lets cancel find the
 * alarm that schedule set. When it fires, the alarm broadcasts to AlarmReceiver with the id, name
 * and note as extras.
 */
package com.syvolix.sharescreen.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.utils.AnniversaryCalculator
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlarmScheduler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val anniversaryCalculator: AnniversaryCalculator
) : IAlarmScheduler {

    /**
     * The !! makes construction fail at once if the system returns no AlarmManager.
     */
    private val alarmManager = context.getSystemService(AlarmManager::class.java)!!

    override fun canScheduleExactAlarms(): Boolean {
        // Before Android 12 (API 31), exact alarms need no runtime grant, so the check reports
        // true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    override fun schedule(item: MemorialDto) {
        // A null id, or a blank or "none" remind type, clears any alarm set earlier instead of
        // arming a new one.
        if (item.id == null || item.remindType.isNullOrBlank() || item.remindType == "none") {
            cancel(item)
            return
        }
        // This path returns without cancelling, so an alarm that was set earlier stays armed.
        if (!canScheduleExactAlarms()) {
            Log.e("AlarmScheduler", "Cannot schedule exact alarm for '${item.name}'. Missing SCHEDULE_EXACT_ALARM permission.")
            return
        }
        // Today's occurrence (the first after yesterday) counts while its reminder is still ahead;
        // otherwise the next one after today.
        val alarmTime = calculateNextReminderTime(item, LocalDate.now().minusDays(1))?.takeIf { it.isAfter(LocalDateTime.now()) }
            ?: calculateNextReminderTime(item, LocalDate.now())
        // A null time comes from an unknown remindType or from the calculator finding no upcoming
        // date, and it is treated like a time in the past.
        if (alarmTime == null || alarmTime.isBefore(LocalDateTime.now())) {
            Log.w("AlarmScheduler", "Calculated reminder time is in the past for '${item.name}'. Cancelling any existing alarm.")
            cancel(item)
            return
        }
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra(AlarmReceiver.EXTRA_MEMORIAL_ID, item.id)
            putExtra(AlarmReceiver.EXTRA_MEMORIAL_TITLE, item.name)
            putExtra(AlarmReceiver.EXTRA_MEMORIAL_NOTE, item.note)
        }
        // Calling again with the same request code and target replaces the earlier alarm, so
        // rescheduling a memorial never stacks duplicate alarms.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            item.id.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The local time is turned into an instant using the device time zone as it stands at
        // scheduling time.
        val triggerTimeMillis = alarmTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        Log.d("AlarmScheduler", "Scheduling alarm for '${item.name}' (ID: ${item.id}) at $alarmTime")

        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, // 闹钟类型 RTC_WAKEUP：按系统时钟触发并唤醒设备
            triggerTimeMillis,
            pendingIntent
        )
    }

    override fun cancel(item: MemorialDto) {
        if (item.id == null) return
        Log.d("AlarmScheduler", "Cancelling alarm for '${item.name}' (ID: ${item.id})")
        val intent = Intent(context, AlarmReceiver::class.java)
        // PendingIntent matching ignores extras, so a bare intent with the same request code
        // resolves to the one passed to setExactAndAllowWhileIdle.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            item.id.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
    }

    /**
     * If targetTime is "09:30", remindType is "before" and remindOffset is 15, the result is 09:15
     * on the next date. An unparseable targetTime falls back to midnight, and a null offset counts
     * as 0.
     */
    private fun calculateNextReminderTime(item: MemorialDto, from: LocalDate): LocalDateTime? {
        val nextDate = anniversaryCalculator.getNextUpcomingDate(item, from) ?: return null
        val time = try {
            LocalTime.parse(item.targetTime)
        } catch (e: Exception) {
            LocalTime.MIDNIGHT
        }
        val dateTime = LocalDateTime.of(nextDate, time)
        return when (item.remindType) {
            "exact" -> dateTime
            "before" -> dateTime.minusMinutes(item.remindOffset ?: 0)
            else -> null
        }
    }
}
