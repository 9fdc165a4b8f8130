/*
 * Holds the state for the "My" profile screen as one immutable state object in a StateFlow, plus a
 * separate channel of one-off events such as toasts and navigation. Profile and weather loads
 * start only when the UI calls their refresh methods, while the next-anniversary stream is
 * observed from construction onward. Each loader collects use-case flows of Result values and
 * copies the outcome into the shared state. The widget methods choose between a pin request, a
 * launcher widget picker and a manual-add dialog, and record the choice as a dialog flag or an
 * event.
 */
package com.syvolix.sharescreen.ui.model

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.request.WeatherSummaryRequest
import com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase
import com.syvolix.sharescreen.domain.GetProfileUseCase
import com.syvolix.sharescreen.domain.GetSavedCitiesUseCase
import com.syvolix.sharescreen.domain.GetWeatherSummaryUseCase
import com.syvolix.sharescreen.utils.AppUrls
import com.syvolix.sharescreen.utils.WidgetUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * “我的”页面的 ViewModel。
 *
 * 职责:
 * 1. 管理UI所需的所有数据状态（用户信息、天气摘要等）。
 * 2. 通过UseCase层获取数据。
 * 3. 处理来自UI的用户交互。
 */
@HiltViewModel
class MyProfileViewModel @Inject constructor(
    private val getProfileUseCase: GetProfileUseCase,
    private val getSavedCitiesUseCase: GetSavedCitiesUseCase,
    private val getWeatherSummaryUseCase: GetWeatherSummaryUseCase,
    private val userPrefsRepository: UserPreferencesRepository,
    private val getNextAnniversaryUseCase: GetNextAnniversaryUseCase

) : ViewModel() {

    /**
     * Single source of truth for the screen; every writer goes through update with copy, so
     * concurrent coroutines change only the fields they name.
     */
    private val _uiState = MutableStateFlow(MyProfileUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Default capacity makes this a rendezvous channel, so send suspends until the UI collects;
     * receiveAsFlow hands each event to exactly one collector, which keeps toasts and navigation
     * from replaying.
     */
    private val _eventChannel = Channel<MyProfileEvent>()
    val events = _eventChannel.receiveAsFlow()

    private val TAG = "MyProfileViewModel"


    // --- 暴露给 UI 的公共状态和事件 ---
    val userToken: StateFlow<String?> = userPrefsRepository.userTokenFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Only the anniversary stream starts here; profile and weather wait for the UI to call their
     * refresh methods.
     */
    init {
        observeNextAnniversary()
    }

    // --- 数据刷新触发器 ---

    /**
     * 触发用户档案数据的刷新。
     * 这个函数只做一件事：触发。
     */
    fun refreshProfile() {
        viewModelScope.launch {
            // The spinner is shown only on first load, so later refreshes keep the old profile on
            // screen until the new one arrives.
            if (_uiState.value.userProfile == null) {
                _uiState.update { it.copy(isLoadingProfile = true) }
            }
            // The use case emits Results wrapping an inner flow of profiles. A success switches to
            // that inner flow, and a new Result cancels the previous inner flow.
            getProfileUseCase(Unit)
                .flatMapLatest { result ->
                    result
                        .onSuccess { return@flatMapLatest it }
                        .onFailure { _uiState.update { s -> s.copy(isLoadingProfile = false, error = "获取用户信息失败") } }
                    // Reached only on failure, because a success has already returned the inner
                    // flow; the empty flow leaves the profile unchanged after the error is
                    // recorded.
                    return@flatMapLatest emptyFlow()
                }
                .collect { profile -> // 成功获取后更新 UI
                    _uiState.update { it.copy(isLoadingProfile = false, userProfile = profile) }
                }
        }
    }

    /**
     * 触发天气数据的刷新。
     * 这个函数只做一件事：触发。
     */
    fun fetchWeatherData() {
        // Loads saved cities, takes the first one and fetches its weather summary; a failure at
        // either stage clears the spinner and sets a user-facing error.
        viewModelScope.launch {
            // 仅在当前没有显示数据时才显示加载风火轮
            if (_uiState.value.weatherSummary == null) {
                _uiState.update { it.copy(isLoadingWeather = true) }
            }

            // 获取城市列表，并取出第一个城市
            getSavedCitiesUseCase(false)
                .flatMapLatest { result ->
                    result.fold(
                        onSuccess = { citiesFlow -> citiesFlow.map { cities -> cities.firstOrNull() } },
                        onFailure = {
                            _uiState.update { s -> s.copy(isLoadingWeather = false, error = "获取城市列表失败") }
                            flowOf(null)
                        }
                    )
                }
                .collect { city ->
                    // 如果获取到了第一个城市
                    if (city != null) {
                        val params = WeatherSummaryRequest(regionId = city.regionId)
                        // Collected inside the city collector, so each emitted first city starts
                        // its own weather collection.
                        getWeatherSummaryUseCase(params).collect { weatherResult ->
                            weatherResult
                                .onSuccess { summaryDto ->
                                    val updatedDto = summaryDto.copy(cityName = city.cityName)
                                    // The summary's city name is overwritten with the saved city's
                                    // name before it is stored.
                                    _uiState.update { it.copy(isLoadingWeather = false, weatherSummary = updatedDto) }
                                }
                                .onFailure { error ->
                                    _uiState.update { it.copy(isLoadingWeather = false, error = "获取天气失败: ${error.message}") }
                                }
                        }
                    } else { // 如果没有收藏的城市
                        // An empty city list, or a failed city lookup that emits null, ends up
                        // here and records the add-a-city error.
                        _uiState.update { it.copy(isLoadingWeather = false, error = "请先添加一个城市") }
                    }
                }
        }
    }

    private fun observeNextAnniversary() {
        viewModelScope.launch {
            // A failed Result is ignored, so nextAnniversary keeps its previous value; a success
            // is collected for as long as the ViewModel scope lives.
            getNextAnniversaryUseCase(Unit).collect { result ->
                result.onSuccess { flow ->
                    // 持续收集纪念日数据
                    flow.collect { anniversaryInfo ->
                        _uiState.update { it.copy(nextAnniversary = anniversaryInfo) }
                    }
                }
            }
        }
    }

    /**
     * Tries three ways in order: the platform pin request, then a launcher widget picker opened by
     * WidgetUtils, then a manual-add dialog.
     */
    fun onAddWidgetClick(context: Context, providerClass: Class<*>) {
        viewModelScope.launch {
            Log.d(TAG, "onAddWidgetClick called for ${providerClass.simpleName}")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val myProvider = ComponentName(context, providerClass)

            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                Log.d(TAG, "API is supported. Requesting pin widget...")

                // 步骤 1: 发起 API 调用
                appWidgetManager.requestPinAppWidget(myProvider, null, null)

                // 步骤 2: 无论成功与否，API 调用后都显示我们的引导对话框
                Log.d(TAG, "Showing guidance dialog after attempting native API.")
                // The help dialog is shown whatever requestPinAppWidget returned, since no
                // callback is passed to report the outcome.
                _uiState.update { it.copy(showWidgetHelpDialog = true) }

            } else {
                Log.d(TAG, "Native API not supported, trying manufacturer intents...")
                if (WidgetUtils.tryOpenWidgetPicker(context)) {
                    Log.d(TAG, "Manufacturer intent sent successfully.")
                    // The launch runs in a coroutine because send suspends until the UI collects
                    // the event.
                    _eventChannel.send(MyProfileEvent.ShowToast("请在列表中找到并添加您需要的小组件"))
                } else {
                    Log.w(TAG, "All automatic methods failed. Showing manual add dialog.")
                    _uiState.update { it.copy(showManualAddDialog = true) }
                }
            }
        }
    }
    /**
     * The dialog flag is cleared before the navigation event is sent, so the dialog is already
     * hidden when the UI navigates.
     */
    fun onShowWidgetHelpClicked() {
        viewModelScope.launch {
            // 1. 立刻关闭对话框
            _uiState.update { it.copy(showWidgetHelpDialog = false) }

            // 2. 接着发送一个全新的事件，让 UI 去执行导航
            _eventChannel.send(
                MyProfileEvent.NavigateToWebView(
                    url = AppUrls.WIDGET_HELP_URL,
                    title = "小组件帮助"
                )
            )
        }
    }

    /**
     * Clears both dialog flags in one update, so one dismiss handler serves both dialogs; it is
     * synchronous and needs no coroutine.
     */
    fun onDialogDismissed() {
        _uiState.update {
            it.copy(
                showManualAddDialog = false,
                showWidgetHelpDialog = false
            )
        }
    }
}
