/*
 * Loads one memorial by the id in saved state, turns its DTO into display text, and publishes the
 * result through a StateFlow, while a successful delete is sent once through a channel as a
 * navigation event. With a nonzero id, init loads at once and watches a saved-state flag that asks
 * for a reload. The DTO's target date is first resolved to a Gregorian LocalDate, converting lunar
 * dates with the tyme library. For interval repeats it is then stepped forward past today. That
 * date yields the day count, the Gregorian and lunar text, and the reminder and repeat labels.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.domain.DeleteMemorialUseCase
import com.syvolix.sharescreen.domain.GetMemorialByIdUseCase
import com.tyme.lunar.LunarDay
import com.tyme.solar.SolarDay
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the SavedStateHandle and both use cases. Each use case is called with the id and
 * returns a Flow of Result values, which is collected inside viewModelScope.
 */
@HiltViewModel
class MemorialDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getMemorialByIdUseCase: GetMemorialByIdUseCase,
    private val deleteMemorialUseCase: DeleteMemorialUseCase
) : ViewModel() {

    /**
     * The id arrives as a String and is parsed here, so "42" gives 42L. A missing or non-numeric
     * value gives 0, which init treats as invalid.
     */
    private val memorialId: Long = savedStateHandle.get<String>("memorialId")?.toLongOrNull() ?: 0L

    private val _uiState = MutableStateFlow(MemorialDetailUiState())
    val uiState: StateFlow<MemorialDetailUiState> = _uiState.asStateFlow()

    /**
     * With no capacity given this is a rendezvous channel, so send suspends until a collector of
     * events takes the value.
     */
    private val _eventChannel = Channel<MemorialDetailEvent>()

    /**
     * receiveAsFlow hands each event to only one collector, so a NavigateBack is acted on once
     * even if several collectors are active.
     */
    val events: Flow<MemorialDetailEvent> = _eventChannel.receiveAsFlow()

    // Declared before init, which sets it; onCleared removes it.
    private var refreshObserver: Observer<Boolean?>? = null

    init {
        if (memorialId != 0L) {
            loadMemorialDetails()
            observeRefreshSignal()
        } else {
            // No load is started here, so isLoading is cleared and an error message is set
            // directly.
            _uiState.update { it.copy(isLoading = false, error = "无效的纪念日ID") }
        }
    }

    private fun observeRefreshSignal() {
        // Observes without a lifecycle owner, until onCleared removes the observer.
        savedStateHandle.getLiveData<Boolean?>("NEEDS_REFRESH").observeForever(Observer<Boolean?> { shouldRefresh ->
            if (shouldRefresh == true) {
                loadMemorialDetails()

                // Resetting the flag keeps the same true value from triggering another load. The
                // false this delivers to the observer is ignored.
                savedStateHandle.set("NEEDS_REFRESH", false)
            }
        }.also { refreshObserver = it })
    }

    override fun onCleared() {
        // getLiveData returns the same LiveData for a key, so this removes the exact observer that
        // observeRefreshSignal registered.
        refreshObserver?.let { savedStateHandle.getLiveData<Boolean?>("NEEDS_REFRESH").removeObserver(it) }
    }

    fun loadMemorialDetails() {
        viewModelScope.launch {
            // Each call launches its own coroutine, so repeated calls can run at once. Every
            // Result the flow emits updates the state.
            _uiState.update { it.copy(isLoading = true) }
            getMemorialByIdUseCase(memorialId).collect { result ->
                result.onSuccess { dto ->
                    val detailItem = processDtoToDetailItem(dto)
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            memorial = detailItem,
                            error = null
                        )
                    }
                }.onFailure { e ->
                    _uiState.update {
                        // On failure the previously loaded memorial is kept and only the error
                        // changes. The message may be null.
                        it.copy(
                            isLoading = false,
                            error = e.message
                        )
                    }
                }
            }
        }
    }

    fun deleteMemorial() {
        viewModelScope.launch {
            _uiState.update { it.copy(isDeleting = true) }
            deleteMemorialUseCase(memorialId).collect { result ->
                result.onSuccess {
                    _uiState.update { it.copy(isDeleting = false) }
                    // isDeleting is cleared before send, because send suspends here until the
                    // event is received.
                    _eventChannel.send(MemorialDetailEvent.NavigateBack)
                }.onFailure { e ->
                    _uiState.update {
                        it.copy(
                            isDeleting = false,
                            error = "删除失败: ${e.message}"
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns null when id, name or targetDate is missing, or when any conversion step throws, and
     * the exception is printed. A null result is still stored as the memorial by
     * loadMemorialDetails.
     */
    internal fun processDtoToDetailItem(dto: MemorialDto): MemorialDetailItem? {
        if (dto.id == null || dto.name == null || dto.targetDate == null) return null

        return try {
            val today = LocalDate.now()
            val solarTargetDate = getOriginalTargetDate(dto)

            val upcomingDate = getNextUpcomingDate(solarTargetDate, dto.repeatType, dto.repeatInterval, dto.repeatUnit, dto.calendarType == "lunar")
            // The count is positive when upcomingDate is later. A non-repeating date 5 days in the
            // past gives -5, which selects the past-tense status word and shows 5.
            val daysDiff = ChronoUnit.DAYS.between(today, upcomingDate)

            val status = if (daysDiff < 0) "已经" else "还有"
            val daysAbs = abs(daysDiff)

            val upcomingSolarDay = SolarDay.fromYmd(upcomingDate.year, upcomingDate.monthValue, upcomingDate.dayOfMonth)
            // Formats with the Chinese locale and an abbreviated weekday. targetTime is appended
            // after a space only when it is not blank.
            val solarDate = upcomingDate.format(DateTimeFormatter.ofPattern("yyyy年M月d日 EEE", Locale.CHINA)) + (if (dto.targetTime.isNullOrBlank()) "" else " ${dto.targetTime}")
            // The lunar text is always taken from the upcoming Gregorian date, even when the
            // memorial was entered as a Gregorian date.
            val lunarDate = "农历 ${upcomingSolarDay.lunarDay.lunarMonth.name}${upcomingSolarDay.lunarDay.name}"
            val remindLabel = getRemindLabel(dto.remindType, dto.remindOffset)
            val repeatLabel = getRepeatLabel(dto.repeatType, dto.repeatInterval, dto.repeatUnit)

            MemorialDetailItem(
                id = dto.id,
                title = dto.name,
                note = dto.note ?: "",
                daysText = status,
                daysRemaining = daysAbs,
                targetDateInfo = solarDate,
                lunarDateInfo = lunarDate,
                remindInfo = remindLabel,
                repeatInfo = repeatLabel
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getOriginalTargetDate(dto: MemorialDto): LocalDate {
        return try {
            if (dto.calendarType == "lunar") {
                // Only the part before the first space is used and read as year-month-day. For
                // lunar entries these are lunar numbers, which LunarDay converts to a Gregorian
                // day.
                val parts = dto.targetDate!!.substringBefore(" ").split("-")
                val lunarDay = LunarDay.fromYmd(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                val solarDay = lunarDay.solarDay
                LocalDate.of(solarDay.year, solarDay.month, solarDay.day)
            } else {
                LocalDate.parse(dto.targetDate!!.substringBefore(" "), DateTimeFormatter.ISO_LOCAL_DATE)
            }
        } catch (e: Exception) {
            // Any parse or conversion failure falls back to today, so a malformed date is shown as
            // today instead of failing the whole item.
            LocalDate.now()
        }
    }

    // Steps a repeating date forward by its interval until it lies after today.
    private fun getNextUpcomingDate(
        initialDate: LocalDate,
        repeatType: String?,
        repeatInterval: Int?,
        repeatUnit: String?,
        isLunar: Boolean
    ): LocalDate {
        // Anything other than a positive interval repeat returns the original date unchanged, so a
        // past one-off date stays in the past.
        if (repeatType != "interval" || repeatInterval == null || repeatUnit == null || repeatInterval <= 0) {
            return initialDate
        }

        val today = LocalDate.now()
        var nextDate = initialDate
        if (nextDate.isAfter(today)) {
            return nextDate
        }

        // Month and year steps count from the initial date, step n lying n intervals after it.
        var steps = 0
        // The loop also runs when the date equals today, so the result always lies strictly after
        // today. For example, a date 10 days ago with a 3-day interval passes -7, -4 and -1 and
        // returns +2.
        while (nextDate.isBefore(today) || nextDate.isEqual(today)) {
            steps++
            if (isLunar) {
                val solarDayOfTarget = SolarDay.fromYmd(nextDate.year, nextDate.monthValue, nextDate.dayOfMonth)
                var nextLunarDay = solarDayOfTarget.lunarDay
                // In lunar mode, day and week steps advance from the running date, while month and
                // year steps start again from this initial lunar day.
                val initialLunarDay = SolarDay.fromYmd(initialDate.year, initialDate.monthValue, initialDate.dayOfMonth).lunarDay

                when (repeatUnit) {
                    "day" -> nextLunarDay = nextLunarDay.next(repeatInterval)
                    "week" -> nextLunarDay = nextLunarDay.next(repeatInterval * 7)
                    "month" -> {
                        val currentMonth = initialLunarDay.lunarMonth
                        val targetMonth = currentMonth.next(repeatInterval * steps)
                        val dayCount = targetMonth.dayCount
                        val targetDayOfMonth = initialLunarDay.day.coerceAtMost(dayCount)
                        // Each pass counts from the initial day, so a day clamped once is not
                        // carried on: 30 becomes 29 in a 29-day month and is 30 again after it.
                        nextLunarDay = LunarDay.fromYmd(targetMonth.year, targetMonth.monthWithLeap, targetDayOfMonth)
                    }
                    "year" -> {
                        val currentMonth = initialLunarDay.lunarMonth
                        val targetYear = currentMonth.lunarYear.next(repeatInterval * steps)
                        // When the target year has no month with the same monthWithLeap, the
                        // year's last month is used instead.
                        val targetMonth = targetYear.months.firstOrNull { it.monthWithLeap == currentMonth.monthWithLeap } ?: targetYear.months.last()
                        val dayCount = targetMonth.dayCount
                        val targetDayOfMonth = initialLunarDay.day.coerceAtMost(dayCount)
                        nextLunarDay = LunarDay.fromYmd(targetMonth.year, targetMonth.monthWithLeap, targetDayOfMonth)
                    }
                    else -> return nextDate
                }
                val nextSolarDay = nextLunarDay.solarDay
                nextDate = LocalDate.of(nextSolarDay.year, nextSolarDay.month, nextSolarDay.day)
            } else {
                // Month and year steps multiply from initialDate because plusMonths clamps to the
                // month's end. A 31st plus one month lands on the 28th or 29th, but plus two
                // months gives the 31st again. An unknown unit returns the running date as it
                // stands.
                when (repeatUnit) {
                    "day" -> nextDate = nextDate.plusDays(repeatInterval.toLong())
                    "week" -> nextDate = nextDate.plusWeeks(repeatInterval.toLong())
                    "month" -> nextDate = initialDate.plusMonths(repeatInterval.toLong() * steps)
                    "year" -> nextDate = initialDate.plusYears(repeatInterval.toLong() * steps)
                    else -> return nextDate
                }
            }
        }
        return nextDate
    }

    /**
     * Offsets are read as minutes, so 60 is labelled one hour and 1440 one day. Any other offset
     * gets a generic advance label, and any type other than exact or before, null included, gets
     * the no-reminder label.
     */
    private fun getRemindLabel(type: String?, offset: Long?): String {
        return when (type) {
            "exact" -> "正点提醒"
            "before" -> when (offset) {
                5L -> "提前5分钟"
                15L -> "提前15分钟"
                30L -> "提前30分钟"
                60L -> "提前1小时"
                1440L -> "提前一天"
                4320L -> "提前3天"
                10080L -> "提前7天"
                else -> "提前提醒"
            }
            else -> "不提醒"
        }
    }

    /**
     * Every type other than null or "none" is labelled as a repeat, and a missing interval counts
     * as 1. For example, 1 and week gives "每周", and 3 and month gives "每3月重复". An unknown unit
     * leaves the unit text empty.
     */
    private fun getRepeatLabel(type: String?, interval: Int?, unit: String?): String {
        if (type == null || type == "none") return "不重复"
        val i = interval ?: 1
        val u = when(unit) {
            "day" -> "天"
            "week" -> "周"
            "month" -> "月"
            "year" -> "年"
            else -> ""
        }
        return if (i == 1) "每$u" else "每$i${u}重复"
    }
}
