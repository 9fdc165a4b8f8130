/*
 * Checks AnniversaryCalculator.getNextUpcomingDate on MemorialDto inputs: yearly solar and lunar
 * repeats, no repeat, a missing date, monthly steps that meet short months and an unknown repeat
 * unit. Most cases compare with LocalDate.now(), so they check properties of the answer, such as
 * being after today or keeping the month and day, rather than fixed dates. The clamping case
 * passes its own reference date as the second argument.
 */
package com.syvolix.sharescreen.utils

import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.tyme.lunar.LunarDay
import com.tyme.solar.SolarDay
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AnniversaryCalculatorTest {
    private val calculator = AnniversaryCalculator()
    private val today = LocalDate.now()

    @Test
    fun yearlySolarRepeatLandsOnTheSameDayAfterToday() {
        val next = calculator.getNextUpcomingDate(
            MemorialDto(targetDate = "2000-03-05 08:00", repeatType = "interval", repeatInterval = 1, repeatUnit = "year")
        )!!
        assertTrue(next.isAfter(today))
        // With the line above, this pins the answer to the first yearly occurrence after today:
        // one year earlier must be today or before.
        assertTrue(!next.minusYears(1).isAfter(today))
        assertEquals(3, next.monthValue)
        assertEquals(5, next.dayOfMonth)
    }

    @Test
    fun yearlyLunarRepeatFollowsTheLunarCalendar() {
        val next = calculator.getNextUpcomingDate(
            MemorialDto(targetDate = "2000-01-01", calendarType = "lunar", repeatType = "interval", repeatInterval = 1, repeatUnit = "year")
        )!!
        // Converts the answer back to a lunar day with the tyme library. monthWithLeap is
        // compared, which tells a leap month apart from the ordinary month of the same number.
        val lunar = SolarDay.fromYmd(next.year, next.monthValue, next.dayOfMonth).lunarDay
        assertTrue(next.isAfter(today))
        assertEquals(1, lunar.lunarMonth.monthWithLeap)
        assertEquals(1, lunar.day)
    }

    @Test
    fun nonRepeatingKeepsTheOriginalDateAndMissingDateGivesNull() {
        val dto = MemorialDto(targetDate = "2001-02-03", repeatType = "none")
        assertEquals(LocalDate.of(2001, 2, 3), calculator.getNextUpcomingDate(dto))
        assertNull(calculator.getNextUpcomingDate(MemorialDto()))
    }

    /** Month steps count from the original date: a day clamped to a short month is not carried on. */
    @Test
    fun aDayClampedToAShortMonthIsNotCarriedOn() {
        val monthly = MemorialDto(targetDate = "2025-01-31", repeatType = "interval", repeatInterval = 1, repeatUnit = "month")
        // The monthly series starts on 2025-01-31, and the reference date is April 10. The step is
        // taken from the original date plus three months, giving April 30. Stepping from a clamped
        // February 28 would give April 28 instead.
        assertEquals(LocalDate.of(2025, 4, 30), calculator.getNextUpcomingDate(monthly, LocalDate.of(2025, 4, 10)))
        // lunar 2024: months 3 and 4 have 29 days, month 5 has 30
        val lunarMonthly = monthly.copy(targetDate = "2024-02-30", calendarType = "lunar")
        // The series starts on lunar 2024-02-30 and is checked from lunar 4-29. The expected
        // answer is lunar 5-30, so day 30 returns after months 3 and 4, which only reach 29.
        val from = LunarDay.fromYmd(2024, 4, 29).solarDay
        val next = LunarDay.fromYmd(2024, 5, 30).solarDay
        assertEquals(LocalDate.of(next.year, next.month, next.day), calculator.getNextUpcomingDate(lunarMonthly, LocalDate.of(from.year, from.month, from.day)))
    }

    @Test(timeout = 10_000)
    fun anUnknownRepeatUnitStillEndsSolarAndLunar() {
        for (calendarType in listOf("solar", "lunar")) {
            val dto = MemorialDto(targetDate = "2024-01-01", calendarType = calendarType, repeatType = "interval", repeatInterval = 1, repeatUnit = "decade")
            // An unrecognised unit such as decade must finish within the timeout rather than loop.
            // For both calendars the expected answer is tomorrow.
            assertEquals(today.plusDays(1), calculator.getNextUpcomingDate(dto))
        }
    }
}
