/*
 * Works out the next date a memorial falls on from a MemorialDto. First, targetDate is read as a
 * solar ISO date, or as a lunar year-month-day converted to solar with the tyme library. Then,
 * when repeatType is "interval" with a positive interval and a unit, the date is stepped forward
 * until it is strictly after the reference day. The public getNextUpcomingDate turns any exception
 * into null. getOriginalTargetDate falls back to today when parsing fails.
 */
package com.syvolix.sharescreen.utils

import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.tyme.lunar.LunarDay
import com.tyme.solar.SolarDay
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnniversaryCalculator @Inject constructor() {

    /**
     * Counts from [from] (today unless given). Returns null when targetDate is absent or when any
     * step of the calculation throws.
     */
    fun getNextUpcomingDate(dto: MemorialDto, from: LocalDate = LocalDate.now()): LocalDate? {
        // Without this check, getOriginalTargetDate would catch the NullPointerException and
        // return today, giving a date instead of null.
        if (dto.targetDate == null) return null

        return try {
            getNextUpcomingDate(
                originalTargetDate = getOriginalTargetDate(dto),
                repeatType = dto.repeatType,
                repeatInterval = dto.repeatInterval,
                repeatUnit = dto.repeatUnit,
                isLunar = dto.calendarType == "lunar",
                today = from
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getOriginalTargetDate(dto: MemorialDto): LocalDate {
        return try {
            if (dto.calendarType == "lunar") {
                // 取出空格前的日期部分，忽略时间
                val datePart = dto.targetDate!!.substringBefore(" ")
                // A value with fewer than three dash-separated parts, or a non-numeric part,
                // throws here and falls through to today.
                val parts = datePart.split("-")
                val year = parts[0].toInt()
                val month = parts[1].toInt()
                val day = parts[2].toInt()

                val lunarDay = LunarDay.fromYmd(year, month, day)
                val solarDay = lunarDay.solarDay
                LocalDate.of(solarDay.year, solarDay.month, solarDay.day)
            } else {
                // 按 ISO_LOCAL_DATE 解析日期部分
                val datePart = dto.targetDate!!.substringBefore(" ")
                // ISO_LOCAL_DATE needs zero padding, so "2024-8-5" fails to parse and the result
                // becomes today.
                LocalDate.parse(datePart, DateTimeFormatter.ISO_LOCAL_DATE)
            }
        } catch (e: Exception) {
            // 如果获取原始日期失败，通常会导致后续计算混乱，默认返回今天是一种安全的降级策略
            LocalDate.now()
        }
    }

    private fun getNextUpcomingDate(
        originalTargetDate: LocalDate,
        repeatType: String?,
        repeatInterval: Int?,
        repeatUnit: String?,
        isLunar: Boolean,
        today: LocalDate
    ): LocalDate {
        // A non-repeating memorial returns its original date, even if that date is already past.
        if (repeatType != "interval" || repeatInterval == null || repeatUnit == null || repeatInterval <= 0) {
            return originalTargetDate
        }
        if (originalTargetDate.isAfter(today)) {
            return originalTargetDate
        }

        var next = originalTargetDate
        // Month and year steps count from the original date, step n lying n intervals after it,
        // so a day clamped to a short month does not carry into later occurrences.
        var steps = 0
        // The loop stops only when next is strictly after today. Example: original 2024-01-31,
        // monthly, today 2024-03-10. Step 1 gives 2024-02-29, which is not past today; step 2
        // gives 2024-03-31, which is returned.
        while (next.isBefore(today) || next.isEqual(today)) {
            steps++
            if (isLunar) {
                // For day and week units, the current solar date is converted back to lunar and
                // advanced from there.
                val solarDay = SolarDay.fromYmd(next.year, next.monthValue, next.dayOfMonth)
                val lunarDay = solarDay.lunarDay
                val originalLunarDay = SolarDay.fromYmd(originalTargetDate.year, originalTargetDate.monthValue, originalTargetDate.dayOfMonth).lunarDay

                val nextLunarDay = when (repeatUnit) {
                    "day" -> lunarDay.next(repeatInterval)
                    "week" -> lunarDay.next(repeatInterval * 7)
                    "month" -> {
                        val lunarMonth = originalLunarDay.lunarMonth
                        val futureMonth = lunarMonth.next(repeatInterval * steps)
                        // The original lunar day is clamped to the length of the target month. For
                        // example, day 30 becomes 29 in a 29-day month.
                        val targetDay = originalLunarDay.day.coerceAtMost(futureMonth.dayCount)
                        LunarDay.fromYmd(futureMonth.year, futureMonth.monthWithLeap, targetDay)
                    }
                    "year" -> {
                        val lunarMonth = originalLunarDay.lunarMonth
                        val futureYear = lunarMonth.lunarYear.next(repeatInterval * steps)
                        val futureMonths = futureYear.months

                        // If no month in the future year shares the original monthWithLeap value,
                        // the year's last month is used.
                        val targetMonth = futureMonths.find { it.monthWithLeap == lunarMonth.monthWithLeap }
                            ?: futureMonths.last()

                        val targetDay = originalLunarDay.day.coerceAtMost(targetMonth.dayCount)
                        LunarDay.fromYmd(targetMonth.year, targetMonth.monthWithLeap, targetDay)
                    }
                    else -> lunarDay.next(repeatInterval)
                }

                val solar = nextLunarDay.solarDay
                next = LocalDate.of(solar.year, solar.month, solar.day)
            } else {
                // Day and week steps add to the running date. Month and year steps are computed
                // from the original date using steps.
                next = when (repeatUnit) {
                    "day" -> next.plusDays(repeatInterval.toLong())
                    "week" -> next.plusWeeks(repeatInterval.toLong())
                    "month" -> originalTargetDate.plusMonths(repeatInterval.toLong() * steps)
                    "year" -> originalTargetDate.plusYears(repeatInterval.toLong() * steps)
                    // An unknown unit counts in days, as in the lunar branch, so the loop ends.
                    else -> next.plusDays(repeatInterval.toLong())
                }
            }
        }
        // The result is strictly after today, and falls on or after the original target date.
        return next
    }
}
