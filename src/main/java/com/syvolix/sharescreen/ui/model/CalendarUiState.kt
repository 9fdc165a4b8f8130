/*
 * Holds the calendar screen's state, with checks that compare the shown month and the selected day
 * against the current date.
 */
package com.syvolix.sharescreen.ui.model

import java.time.LocalDate
import java.time.YearMonth

/**
 * The defaults read the clock at construction, so a new instance starts on today and this month.
 */
data class CalendarUiState(
    val selectedDate: LocalDate = LocalDate.now(),
    val currentMonth: YearMonth = YearMonth.from(LocalDate.now()),
    val isMultiMonthView: Boolean = false, // 是否处于多月视图模式
    val localAlmanacData: LocalAlmanacData? = null, // 本地日历基础数据
    val networkFortuneData: NetworkFortuneData? = null, // 网络获取的吉凶预测
    val profileState: ProfileState = ProfileState.GUEST
) {
    // 判定是否处于本月
    fun isShowingCurrentMonth(): Boolean =
        currentMonth == YearMonth.from(LocalDate.now())

    // 判定是否选中了今天
    fun isShowingToday(): Boolean =
        selectedDate.isEqual(LocalDate.now())
}
