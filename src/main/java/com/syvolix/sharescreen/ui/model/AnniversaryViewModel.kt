/*
 * Turns memorial records from the use case into display items for an anniversary screen and
 * publishes them through one state flow. loadMemorials runs once from init. It collects the
 * records, converts each with processDtoToItem and splits out the pinned item. processDtoToItem
 * gets a solar date from getOriginalTargetDate, moves repeating dates forward with
 * getNextUpcomingDate, and builds the title, date text and day count relative to today. Lunar
 * records pass between lunar and solar dates through the tyme calendar types at each stage.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.domain.GetMemorialsUseCase
import com.tyme.lunar.LunarDay
import com.tyme.solar.SolarDay
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AnniversaryViewModel @Inject constructor(
    private val getMemorialsUseCase: GetMemorialsUseCase
) : ViewModel() {

    /**
     * All changes go through update, which applies each copy to the latest value, so no field set
     * elsewhere is lost.
     */
    private val _uiState = MutableStateFlow(AnniversaryUiState())
    val uiState: StateFlow<AnniversaryUiState> = _uiState.asStateFlow()

    init {
        loadMemorials()
    }

    fun onSearchQueryChanged(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }

    fun loadMemorials() {
        viewModelScope.launch {
            // The loading flag is raised only when nothing is on screen yet. A reload therefore
            // keeps the shown items visible instead of showing a spinner.
            if (_uiState.value.allAnniversaries.isEmpty() && _uiState.value.pinnedAnniversary == null) {
                _uiState.update { it.copy(isLoading = true) }
            }

            // The use case emits Results whose success value is itself a flow. The inner collect
            // runs until that flow ends, and each list it emits replaces both lists in the state.
            getMemorialsUseCase(Unit).collect { result ->
                result.onSuccess { flow ->
                    flow.collect { dtos ->
                        val items = dtos.mapNotNull { processDtoToItem(it) }
                        // The first pinned item is shown apart and kept out of the other list.
                        // Records that fail conversion are already gone through mapNotNull.
                        val pinnedItem = items.firstOrNull { it.originalData.pinned == true }
                        val otherItems = items.filter { it.originalData.pinned != true }

                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                pinnedAnniversary = pinnedItem,
                                allAnniversaries = otherItems,
                                error = null
                            )
                        }
                    }
                }.onFailure { throwable ->
                    _uiState.update {
                        // A failure keeps the lists already shown and only clears loading and sets
                        // the message.
                        it.copy(
                            isLoading = false,
                            error = throwable.message
                        )
                    }
                }
            }
        }
    }

    private fun processDtoToItem(dto: MemorialDto): AnniversaryItem? {
        // Records missing id, name or target date cannot be shown and are skipped, the same as
        // records whose conversion throws.
        if (dto.id == null || dto.name == null || dto.targetDate == null) return null

        try {
            val currentDate = LocalDate.now()
            val originalTargetDate = getOriginalTargetDate(dto)
            val upcomingDate = getNextUpcomingDate(
                originalTargetDate,
                dto.repeatType,
                dto.repeatInterval,
                dto.repeatUnit,
                dto.calendarType == "lunar"
            )

            // Negative when the date is before today. Three days ago gives -3, stored as daysRemaining 3
            // with isPast true.
            val days = ChronoUnit.DAYS.between(currentDate, upcomingDate)
            val hasPassed = days < 0

            // The suffix follows the sign of days: one text for a passed date, another for a date
            // still ahead.
            val title = if (hasPassed) "${dto.name}已经" else "${dto.name}还有"
            val targetDateInfo: String
            
            // For lunar records, the upcoming solar date is converted back to lunar to show its
            // month and day names, followed by the solar date as yyyy.M.d.
            if (dto.calendarType == "lunar") {
                val solar = SolarDay.fromYmd(
                    upcomingDate.year,
                    upcomingDate.monthValue,
                    upcomingDate.dayOfMonth
                )
                val lunar = solar.getLunarDay()
                val lunarStr = "农历 ${lunar.getLunarMonth().getName()}${lunar.getName()}"
                targetDateInfo = "目标日: $lunarStr (${upcomingDate.format(DateTimeFormatter.ofPattern("yyyy.M.d"))})"
            } else {
                targetDateInfo = "目标日: 公历 (${upcomingDate.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))})"
            }

            return AnniversaryItem(
                id = dto.id,
                title = title,
                targetDateInfo = targetDateInfo,
                daysRemaining = abs(days),
                isPast = hasPassed,
                originalData = dto
            )
        } catch (e: Exception) {
            // Only this record is dropped; the others in the list still convert.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Reads the part of targetDate before the first space as year-month-day. For lunar records
     * these numbers are a lunar date that is then converted to solar, so 2024-08-15 means day 15
     * of lunar month 8 of 2024. Any parse or conversion error falls back to today, which gives a
     * non-repeating record 0 days.
     */
    private fun getOriginalTargetDate(dto: MemorialDto): LocalDate {
        return try {
            if (dto.calendarType == "lunar") {
                val lunarDateStr = dto.targetDate!!.substringBefore(" ")
                val parts = lunarDateStr.split("-")
                val year = parts[0].toInt()
                val month = parts[1].toInt()
                val day = parts[2].toInt()
                val lunar = LunarDay.fromYmd(year, month, day)
                val solar = lunar.getSolarDay()
                LocalDate.of(solar.getYear(), solar.getMonth(), solar.getDay())
            } else {
                val solarDateStr = dto.targetDate!!.substringBefore(" ")
                LocalDate.parse(solarDateStr, DateTimeFormatter.ISO_LOCAL_DATE)
            }
        } catch (e: Exception) {
            LocalDate.now()
        }
    }

    /**
     * For interval repeats, returns the first occurrence strictly after today. Example: solar
     * start 2023-03-10, monthly, interval 1, today 2023-05-10. Step 1 gives Apr 10 and step 2
     * gives May 10, which equals today, so step 3 returns Jun 10.
     */
    private fun getNextUpcomingDate(
        originalTargetDate: LocalDate,
        repeatType: String?,
        repeatInterval: Int?,
        repeatUnit: String?,
        isLunar: Boolean
    ): LocalDate {
        // Anything but a valid interval repeat keeps the original date, even a past one, so the
        // item shows as passed.
        if (repeatType != "interval" || repeatInterval == null || repeatUnit == null || repeatInterval <= 0) {
            return originalTargetDate
        }

        val currentDate = LocalDate.now()
        var nextDate = originalTargetDate

        // A future start is its own next occurrence. Otherwise the loop also runs on today's date,
        // so a repeating date that falls today moves on.
        if (nextDate.isAfter(currentDate)) {
            return nextDate
        }

        // Month and year steps count from the original date, step n lying n intervals after it,
        // so a day clamped to a short month does not carry into later occurrences.
        var steps = 0
        // Step forward by the repeat interval until the date lies after today
        while (nextDate.isBefore(currentDate) || nextDate.isEqual(currentDate)) {
            // Month and year units multiply the interval by steps from the original date. Day and
            // week units add to the previous date.
            steps++
            if (isLunar) {
                val solar = SolarDay.fromYmd(nextDate.year, nextDate.monthValue, nextDate.dayOfMonth)
                var lunar = solar.getLunarDay()
                val originalLunar = SolarDay.fromYmd(originalTargetDate.year, originalTargetDate.monthValue, originalTargetDate.dayOfMonth).getLunarDay()
                when (repeatUnit) {
                    "day" -> lunar = lunar.next(repeatInterval)
                    "week" -> lunar = lunar.next(repeatInterval * 7)
                    "month" -> {
                        val month = originalLunar.getLunarMonth().next(repeatInterval * steps)
                        var targetDay = originalLunar.getDay()
                        // Clamp to the target month's length. Lunar months have 29 or 30 days, so
                        // day 30 moved into a 29-day month becomes day 29.
                        if (targetDay > month.getDayCount()) {
                            targetDay = month.getDayCount()
                        }
                        lunar = LunarDay.fromYmd(month.getYear(), month.getMonthWithLeap(), targetDay)
                    }
                    "year" -> {
                        val sourceMonth = originalLunar.getLunarMonth()
                        val nextYear = sourceMonth.getLunarYear().next(repeatInterval * steps)
                        val months = nextYear.getMonths()
                        // If the target year has no month with the same number and leap flag, the
                        // year's last month is used.
                        val targetMonth = months.find { it.getMonthWithLeap() == sourceMonth.getMonthWithLeap() } ?: months.last()
                        var targetDay = originalLunar.getDay()
                        if (targetDay > targetMonth.getDayCount()) {
                            targetDay = targetMonth.getDayCount()
                        }
                        lunar = LunarDay.fromYmd(targetMonth.getYear(), targetMonth.getMonthWithLeap(), targetDay)
                    }
                    // An unknown unit cannot be stepped: the date stays as it is, as without a repeat.
                    else -> return nextDate
                }
                // Converting back to solar lets the loop condition compare against today.
                val nextSolar = lunar.getSolarDay()
                nextDate = LocalDate.of(nextSolar.getYear(), nextSolar.getMonth(), nextSolar.getDay())
            } else {
                // plusMonths clamps to the month end, but each step counts from the original date.
                // In a non-leap year, Jan 31 plus 1 month is Feb 28, and the next step gives Mar
                // 31.
                nextDate = when (repeatUnit) {
                    "day" -> nextDate.plusDays(repeatInterval.toLong())
                    "week" -> nextDate.plusWeeks(repeatInterval.toLong())
                    "month" -> originalTargetDate.plusMonths(repeatInterval.toLong() * steps)
                    "year" -> originalTargetDate.plusYears(repeatInterval.toLong() * steps)
                    else -> return nextDate
                }
            }
        }

        return nextDate
    }
}
