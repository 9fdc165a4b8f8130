/*
 * Contract for arming and cancelling per-memorial exact alarms and checking the exact-alarm
 * permission.
 */
package com.syvolix.sharescreen.alarm

import com.syvolix.sharescreen.data.remote.response.MemorialDto

interface IAlarmScheduler {
    fun schedule(item: MemorialDto)
    fun cancel(item: MemorialDto)
    fun canScheduleExactAlarms(): Boolean
}
