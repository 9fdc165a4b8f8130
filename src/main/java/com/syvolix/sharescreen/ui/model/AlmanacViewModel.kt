/*
 * Holds the almanac screen's state: the current date, whether that date is today, and the almanac
 * data derived from it. The date starts from the saved-state "date" argument, or today if that is
 * absent. The navigation methods only replace the date. A collector started in init reacts to each
 * new date by recomputing isToday and calling loadData, which builds one AlmanacData from the tyme
 * solar and lunar day. Sharing a bitmap goes straight to the injected ShareManager.
 */
package com.syvolix.sharescreen.ui.model

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.model.AlmanacData
import com.syvolix.sharescreen.model.HourFortune
import com.syvolix.sharescreen.utils.ShareManager
import com.syvolix.sharescreen.utils.SharePlatform
import com.tyme.solar.SolarDay
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AlmanacViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val shareManager: ShareManager // 注入分享管理器
) : ViewModel() {

    /**
     * Stays null until the init collector has run loadData for the first date.
     */
    private val _almanacData = MutableStateFlow<AlmanacData?>(null)
    val almanacData: StateFlow<AlmanacData?> = _almanacData.asStateFlow()

    /**
     * The saved argument must be an ISO yyyy-MM-dd string; a malformed value makes LocalDate.parse
     * throw while the ViewModel is being built.
     */
    private val _currentDate = MutableStateFlow(
        savedStateHandle.get<String>("date")?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) } ?: LocalDate.now()
    )
    val currentDate: StateFlow<LocalDate> = _currentDate.asStateFlow()

    // 用一个 StateFlow 来记录当前日期是否是今天
    private val _isToday = MutableStateFlow(true)
    val isToday: StateFlow<Boolean> = _isToday.asStateFlow()

    init {
        viewModelScope.launch {
            // A StateFlow emits its current value to a new collector at once, so the first date
            // loads immediately. Setting a date equal to the current one emits nothing, so it
            // causes no reload.
            _currentDate.collect { date ->
                _isToday.value = date.isEqual(LocalDate.now())
                loadData(date)
            }
        }
    }

    // 切换到下一天
    fun nextDay() {
        // plusDays rolls over month and year ends, so the last day of a month moves to the 1st of
        // the next.
        _currentDate.value = _currentDate.value.plusDays(1)
    }

    // 切换到前一天
    fun previousDay() {
        _currentDate.value = _currentDate.value.minusDays(1)
    }

    // 切换到指定日期
    fun changeDate(newDate: LocalDate) {
        _currentDate.value = newDate
    }

    // 返回今天
    fun returnToToday() {
        _currentDate.value = LocalDate.now()
    }

    // 根据传入的日期加载黄历数据
    private fun loadData(date: LocalDate) {
        val tymeSolarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        val tymeLunarDay = tymeSolarDay.lunarDay

        // Turns each lunar hour into an HourFortune entry, keeping the order of
        // tymeLunarDay.hours.
        val hourFortunes = tymeLunarDay.hours.map { hour ->
            HourFortune(
                hourName = "${hour.sixtyCycle.earthBranch.name}时",
                sixtyCycle = hour.sixtyCycle.name,
                luck = hour.twelveStar.ecliptic.luck.name
            )
        }

        val auspiciousGods = mutableListOf<String>()
        val inauspiciousGods = mutableListOf<String>()
        // Only gods whose luck name is exactly "吉" count as good; every other value goes to the
        // bad list.
        tymeLunarDay.gods.forEach { god ->
            if (god.luck.name == "吉") auspiciousGods.add(god.name) else inauspiciousGods.add(god.name)
        }

        val weekName = "周" + tymeSolarDay.week.name

        val lunarYear = tymeLunarDay.lunarMonth.lunarYear

        // Replaces the whole value in one assignment, so observers never see a half-updated
        // almanac.
        _almanacData.value = AlmanacData(
            solarDate = date.format(DateTimeFormatter.ofPattern("yyyy年M月d日")),
            lunarDate = "${tymeLunarDay.lunarMonth.name}${tymeLunarDay.name}",
            dayDetail = String.format(
                "%s年 %s月 %s日[%s] %s | 第%d周",
                lunarYear.sixtyCycle.name,
                tymeLunarDay.lunarMonth.sixtyCycle.name,
                tymeLunarDay.sixtyCycle.name,
                lunarYear.sixtyCycle.earthBranch.zodiac.name,
                weekName,
                tymeSolarDay.getSolarWeek(0).indexInYear + 1
            ),
            recommends = tymeLunarDay.recommends.joinToString(" ") { it.name },
            avoids = tymeLunarDay.avoids.joinToString(" ") { it.name },
            fiveElements = tymeLunarDay.sixtyCycle.sound.name,
            clash = "冲${tymeLunarDay.sixtyCycle.earthBranch.opposite.zodiac.name} 煞${tymeLunarDay.sixtyCycle.earthBranch.ominous.name}",
            pengZu = tymeLunarDay.sixtyCycle.pengZu.name,
            twelveGods = tymeLunarDay.twelveStar.name,
            hourFortunes = hourFortunes,
            goodGods = auspiciousGods.joinToString(" "),
            badGods = inauspiciousGods.joinToString(" "),
            // 胎神、值神、星宿
        fetusGod = tymeLunarDay.fetusDay.name,
            dutyGod = tymeLunarDay.duty.name,
            twentyEightStars = tymeLunarDay.twentyEightStar.name + tymeLunarDay.twentyEightStar.animal.name + tymeLunarDay.twentyEightStar.luck.name
        )
    }

    /**
     * Passes the platform on unchanged; the manager decides what each platform does.
     */
    fun shareBitmap(bitmap: Bitmap, platform: SharePlatform) {
        shareManager.shareBitmapToWeChat(bitmap, platform)
    }
}
