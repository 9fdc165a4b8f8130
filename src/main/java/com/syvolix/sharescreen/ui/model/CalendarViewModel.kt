/*
 * Holds the calendar screen's state and rebuilds it whenever the selected date, the stored user
 * profile or the login token changes. An init-time pipeline combines those three flows and, on
 * each emission, sets the profile state, computes the lunar almanac for the date locally, and
 * starts a network fortune fetch when the profile is complete. The UI's interaction methods only
 * rewrite the shared state flow, and a new selected date feeds back into that same pipeline. At
 * most one fortune fetch runs at a time, because each start cancels the previous job.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.domain.GetCalendarDetailsUseCase
import com.syvolix.sharescreen.model.UserProfileRepository
import com.syvolix.sharescreen.utils.getLuckyColors
import com.tyme.solar.SolarDay
import com.zaldalor.aagxsjpcall.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the use case and both repositories; the view model owns no data source itself.
 */
@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val getCalendarDetailsUseCase: GetCalendarDetailsUseCase,
    private val userPrefsRepository: UserPreferencesRepository,
    private val userProfileRepository: UserProfileRepository
) : ViewModel() {

    /**
     * Both the init pipeline and the interaction methods write here through update, which applies
     * each copy atomically, so concurrent writers do not drop each other's fields.
     */
    private val _uiState = MutableStateFlow(CalendarUiState())
    val uiState = _uiState.asStateFlow()

    // The fortune fetch for the last selected date; a newer selection cancels it.
    private var fortuneJob: Job? = null

    /**
     * combine emits only after all three flows have produced a value. Mapping to selectedDate with
     * distinctUntilChanged means the pipeline's own profileState and data writes do not retrigger
     * it; only a real date change does.
     */
    init {
        // 监听选中日期、用户信息和Token的变化
        viewModelScope.launch {
            // 监听“选中日期”的变化
            val selectedDateFlow = _uiState.map { it.selectedDate }.distinctUntilChanged()

            // 监听“用户信息”的变化
            val profileFlow = userProfileRepository.getUserProfileFlow()

            // 监听“Token”的变化
            val tokenFlow = userPrefsRepository.userTokenFlow

            // 组合三个流
            combine(selectedDateFlow, profileFlow, tokenFlow) { date, entity, token ->
                Triple(date, entity, token)
            }.collect { (date, entity, token) ->

                // 根据 Token 和 Entity 决定当前的 ProfileState
                val profileState = when {
                    // The token is checked first, so a logged-out user counts as a guest even when
                    // a stored profile has a birthday.
                    token.isNullOrBlank() -> ProfileState.GUEST
                    // A null entity yields a null birthday, which also counts as blank, so a
                    // missing profile becomes INCOMPLETE.
                    entity?.birthday.isNullOrBlank() -> ProfileState.INCOMPLETE
                    else -> ProfileState.COMPLETE
                }

                // 更新UI状态中的ProfileState
                _uiState.update { currentState ->
                    currentState.copy(profileState = profileState)
                }

                // 更新本地黄历数据
                updateLocalAlmanacData(date, entity)

                // 更新网络运势数据 (仅在 profileState 为 COMPLETE 时获取)
                fetchNetworkFortuneData(
                    date = date,
                    isProfileComplete = profileState == ProfileState.COMPLETE
                )
            }
        }
    }

    // --- 根据用户信息来更新个性化内容 ---
    private fun updateLocalAlmanacData(date: LocalDate, userProfileEntity: UserProfileEntity?) {
        // The lunar day, month and year are reached by walking up from this solar day, so all four
        // cycle names below refer to the same date.
        val solarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        val lunarDay = solarDay.lunarDay
        val lunarMonth = lunarDay.lunarMonth
        val lunarYear = lunarMonth.lunarYear

        // 根据日天干计算吉利颜色
        val heavenlyStem = lunarDay.sixtyCycle.heavenStem
        // The colors depend only on the day's heavenly stem, so they change with the date and
        // never with the profile.
        val luckyColors = getLuckyColors(heavenlyStem)

        // 根据传入的UserProfileEntity动态生成UserProfile对象
        // 如果userProfile为null或生日未填写，则使用完全空的初始值
        // 其他情况直接使用存储在本地实体中的数据
        val dynamicUserProfile = if (userProfileEntity != null && userProfileEntity.birthday?.isNotBlank() == true) {
            // The birthday test mirrors the INCOMPLETE rule in the pipeline; a filled birthday
            // with a null zodiac or constellation still shows placeholder text for that field.
            UserProfile(
                zodiac = userProfileEntity.zodiac ?: "待完善",
                constellation = userProfileEntity.constellation ?: "待完善",
                birthday = userProfileEntity.birthday
            )
        } else {
            // A missing profile and a blank birthday produce the same default profile.
            UserProfile()
        }

        // 准备注入的参数
        val ganzhiParts = listOf(
            lunarYear.sixtyCycle.name,
            lunarMonth.sixtyCycle.name,
            lunarDay.sixtyCycle.name,
            lunarYear.sixtyCycle.earthBranch.zodiac.name
        )
        // The four placeholders take the parts in list order: year, month and day cycle names,
        // then the year's zodiac.
        val ganzhiDetail = "%s年 %s月 %s日[%s]".format(*ganzhiParts.toTypedArray())
        // indexInYear is shifted by one for display, so an index of 0 is shown as 第1周.
        val weekDetail = "周%s | 第%d周".format(solarDay.week.name, solarDay.getSolarWeek(1).indexInYear + 1)
        // Month and day are not zero-padded, so month 3, day 5 renders as 3月5日.
        val solarYearString = "公历" + date.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
        val solarDayString = date.dayOfMonth.toString()
        val lunarMonthDayString = lunarMonth.name + lunarDay.name
        // The cap of 32 characters is applied after joining, so the separating spaces count toward
        // it and the last name may be cut short.
        val recommends = lunarDay.recommends.joinToString(" ") { it.name }.take(32)
        val avoids = lunarDay.avoids.joinToString(" ") { it.name }.take(32)

        // 更新ViewModel状态
        val localData = LocalAlmanacData(
            solarDate = solarYearString,
            solarDay = solarDayString,
            lunarDate = lunarMonthDayString,
            ganzhiDetail = ganzhiDetail,
            weekDetail = weekDetail,
            recommends = recommends,
            avoids = avoids,
            userProfile = dynamicUserProfile,
            luckyColors = luckyColors
        )

        // Only the almanac part of the state is replaced; the profile state and fortune fields are
        // left as they were.
        _uiState.update { it.copy(localAlmanacData = localData) }
    }

    private fun fetchNetworkFortuneData(date: LocalDate, isProfileComplete: Boolean) {
        // Cancelling first keeps a slow response for an earlier date from overwriting the fortune
        // for the date now selected.
        fortuneJob?.cancel()
        fortuneJob = viewModelScope.launch {
            // 如果信息不完善，则不发起网络请求，也不需要显示加载状态
            if (!isProfileComplete) {
                // Clearing the field removes any earlier user's fortune after logout or when the
                // birthday is removed.
                _uiState.update { it.copy(networkFortuneData = null) }
                return@launch // 提前退出
            }

            // 仅当用户信息完善时，才进入加载状态
            _uiState.update {
                // The loading placeholders reuse the same drawables as the loaded cards, so only
                // the text changes when data arrives.
                it.copy(
                    networkFortuneData = NetworkFortuneData(
                        todayFortune = FortuneItemData("正在获取今日运势...", R.drawable.bg_fortune_today),
                        baziFortune = FortuneItemData("正在获取八字运势...", R.drawable.bg_fortune_bazi),
                        starFortune = FortuneItemData("正在获取星座运势...", R.drawable.bg_fortune_star)
                    )
                )
            }

            // 调用UseCase获取Flow
            getCalendarDetailsUseCase(date).collect { result ->
                // 在 onSuccess 中处理成功的数据
                result.onSuccess { dto ->
                    _uiState.update {
                        // Each Result the use case emits replaces all three cards, so a later
                        // emission overrides an earlier one.
                        it.copy(
                            networkFortuneData = NetworkFortuneData(
                                todayFortune = FortuneItemData(dto.fortuneInfo.todayFortune, R.drawable.bg_fortune_today),
                                baziFortune = FortuneItemData(dto.fortuneInfo.baziFortune, R.drawable.bg_fortune_bazi),
                                starFortune = FortuneItemData(dto.fortuneInfo.starFortune, R.drawable.bg_fortune_star)
                            )
                        )
                    }
                }

                // 在 onFailure 中处理失败的数据
                result.onFailure { error ->
                    _uiState.update {
                        // The error itself is not shown; all three cards get the same failure
                        // text.
                        it.copy(
                            networkFortuneData = NetworkFortuneData(
                                todayFortune = FortuneItemData("运势加载失败", R.drawable.bg_fortune_today),
                                baziFortune = FortuneItemData("运势加载失败", R.drawable.bg_fortune_bazi),
                                starFortune = FortuneItemData("运势加载失败", R.drawable.bg_fortune_star)
                            )
                        )
                    }
                }
            }
        }
    }

    // --- 以下为交互方法 ---

    fun onDateSelected(date: LocalDate) {
        // Changing selectedDate reruns the init pipeline; the month follows the date, and the
        // single-month view is restored.
        _uiState.update { currentState ->
            currentState.copy(
                selectedDate = date,
                currentMonth = YearMonth.from(date),
                isMultiMonthView = false // 选中日期后切换回单月视图
            )
        }
    }

    /**
     * Negative offsets move backward: from March, an offset of -1 gives February, and the
     * selection jumps to February 1, which triggers a new almanac and fortune fetch.
     */
    fun onMonthChanged(offset: Long) {
        _uiState.update { currentState ->
            val newMonth = currentState.currentMonth.plusMonths(offset)
            // 切换月份时，默认选中新月份的第一天
            currentState.copy(
                currentMonth = newMonth,
                selectedDate = newMonth.atDay(1)
            )
        }
    }

    /**
     * Only the view flag flips; the selected date is unchanged, so no recomputation or fetch
     * follows.
     */
    fun toggleViewMode() {
        _uiState.update { currentState ->
            currentState.copy(isMultiMonthView = !currentState.isMultiMonthView)
        }
    }

    /**
     * LocalDate.now uses the system default time zone; if today is already selected,
     * distinctUntilChanged suppresses any new fetch.
     */
    fun returnToToday() {
        _uiState.update { currentState ->
            val today = LocalDate.now()
            // Unlike onDateSelected, this keeps the current view mode.
            currentState.copy(
                currentMonth = YearMonth.from(today),
                selectedDate = today
            )
        }
    }
}
