package com.syvolix.sharescreen.utils

import com.tyme.solar.SolarDay
import java.time.LocalDate

object LunarCalendarUtil {

    /** Lunar date of [date] as the widgets show it, e.g. 甲辰年正月初一 (sexagenary year, lunar month, lunar day). */
    fun getFullLunarDate(date: LocalDate): String {
        val lunarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth).lunarDay
        val lunarMonth = lunarDay.lunarMonth
        return lunarMonth.lunarYear.sixtyCycle.name + "年" + lunarMonth.name + lunarDay.name
    }
}
