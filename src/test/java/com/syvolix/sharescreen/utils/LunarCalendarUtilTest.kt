package com.syvolix.sharescreen.utils

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class LunarCalendarUtilTest {
    @Test
    fun fullLunarDateNamesTheLunarYearMonthAndDay() {
        // Lunar new year 2024 (甲辰, the first day of 正月).
        assertEquals("甲辰年正月初一", LunarCalendarUtil.getFullLunarDate(LocalDate.of(2024, 2, 10)))
        // 2025 (乙巳) repeats its sixth month: the new moon of 2025-07-25 starts 闰六月, which holds no principal term.
        assertEquals("乙巳年闰六月初一", LunarCalendarUtil.getFullLunarDate(LocalDate.of(2025, 7, 25)))
    }
}
