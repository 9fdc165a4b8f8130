/*
 * Holds the screen state for a paged weather view, with one page per saved city, plus the next
 * anniversary and a stored user token. On creation it starts two long-running collectors: one
 * mirrors the saved city list into pages and keeps weather already fetched for cities that remain,
 * and the other copies anniversary updates into the state. Loading the list does not load weather;
 * the UI calls fetchWeatherForPageIfNeeded with a page index, and that page is fetched only when
 * it has no data or its data is older than the refresh interval. All changes go through the single
 * _uiState flow with update, and fetch results are matched back to pages by city id.
 */
package com.syvolix.sharescreen.ui.model

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.request.WeatherSummaryRequest
import com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase
import com.syvolix.sharescreen.domain.GetSavedCitiesUseCase
import com.syvolix.sharescreen.domain.GetWeatherSummaryUseCase
import com.syvolix.sharescreen.utils.ShareManager
import com.syvolix.sharescreen.utils.SharePlatform
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class WeatherViewModel @Inject constructor(
    private val getSavedCitiesUseCase: GetSavedCitiesUseCase,
    private val getWeatherSummaryUseCase: GetWeatherSummaryUseCase,
    private val shareManager: ShareManager,
    private val getNextAnniversaryUseCase: GetNextAnniversaryUseCase,
    private val userPrefsRepository: UserPreferencesRepository
) : ViewModel() {

    /**
     * Written only inside this class, always through update with copy; the UI reads it through
     * uiState.
     */
    private val _uiState = MutableStateFlow(WeatherUiState())
    val uiState: StateFlow<WeatherUiState> = _uiState.asStateFlow()
    /**
     * Starts as null until the repository emits, and the upstream stays collected for 5000 ms
     * after the last subscriber leaves.
     */
    val userToken: StateFlow<String?> = userPrefsRepository.userTokenFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val TAG = "WeatherViewModel"
    /**
     * 5 × 60 × 1000 = 300000 ms; a page whose data is older than this is fetched again.
     */
    private val REFRESH_INTERVAL_MS = 5 * 60 * 1000L // 5 分钟缓存

    /**
     * Both calls launch coroutines in viewModelScope, so they keep running until the ViewModel is
     * cleared.
     */
    init {
        // 初始化加载
        refreshAll()
        observeNextAnniversary()
    }

    /**
     * 刷新所有城市列表和天气
     */
    fun refreshAll() {
        viewModelScope.launch {
            // 只有在页面列表为空时才显示全屏 Loading
            if (_uiState.value.pages.isEmpty()) {
                _uiState.update { it.copy(isInitialLoading = true) }
            }

            // The use case yields a Result wrapping an inner flow of city lists, and
            // transformLatest cancels the previous inner collection when a new Result arrives. The
            // mapped values are Unit and collect() discards them, so all the work happens as side
            // effects on _uiState. Each call to refreshAll launches one more such collector.
            getSavedCitiesUseCase(true).transformLatest { result ->
                result.onSuccess { citiesFlow ->
                    emitAll(
                        citiesFlow
                            .distinctUntilChanged()
                            .map { citiesFromDb ->
                                if (citiesFromDb.isEmpty()) {
                                    // 处理空列表情况
                                    _uiState.update { it.copy(isInitialLoading = false, pages = emptyList(), error = "请先添加一个城市") }
                                } else {
                                    val currentPages = _uiState.value.pages
                                    // Example: pages [A with weather, B] and database list [B, C]
                                    // give [the existing B page, a new empty C page]. A's page is
                                    // dropped, and the order follows the database.
                                    val pages = citiesFromDb.map { city ->
                                        // 尝试重用已有的页面数据
                                        currentPages.find { it.city.id == city.id } ?: WeatherPageData(city)
                                    }
                                    _uiState.update { it.copy(isInitialLoading = false, pages = pages, error = null) }
                                }
                            }
                    )
                }.onFailure { error ->
                    _uiState.update { it.copy(isInitialLoading = false, error = "加载城市列表失败: ${error.message}") }
                    // Emits a single Unit and completes; the error message stays in the state
                    // until a later non-empty list clears it.
                    emitAll(flowOf(Unit))
                }
            }.collect()
        }
    }

    /**
     * 按需拉取天气数据
     */
    fun fetchWeatherForPageIfNeeded(pageIndex: Int) {
        viewModelScope.launch {
            val currentState = _uiState.value
            // An index outside the current page list is ignored, and with an empty list every
            // index is.
            if (pageIndex < 0 || pageIndex >= currentState.pages.size) return@launch

            // 获取需要拉取的页面数据
            val pageToFetch = currentState.pages[pageIndex]
            // now is read once for the staleness check; the stored timestamp is taken separately
            // when the result arrives.
            val now = System.currentTimeMillis()

            // 检查缓存：仅在数据缺失或已过期时拉取
            if (pageToFetch.weatherData == null || now - pageToFetch.lastRefreshed > REFRESH_INTERVAL_MS) {
                Log.d(TAG, "Fetching weather for ${pageToFetch.city.cityName} (Index: $pageIndex)...")

                // 更新该页面为加载中
                _uiState.update { state ->
                    val updatedPages = state.pages.toMutableList()
                    // The page is written at pageIndex from the snapshot taken above.
                    updatedPages[pageIndex] = pageToFetch.copy(isLoading = true)
                    state.copy(pages = updatedPages)
                }

                if (pageToFetch.weatherData != null && now - pageToFetch.lastRefreshed <= REFRESH_INTERVAL_MS) {
                    Log.d(TAG, "Weather for ${pageToFetch.city.cityName} is fresh. Skipping refresh.")
                } else {
                    Log.d(TAG, "Fetching weather for ${pageToFetch.city.cityName} (Index: $pageIndex)...")

                    // 更新该页面为加载中
                    _uiState.update { state ->
                        val updatedPages = state.pages.toMutableList()
                        updatedPages[pageIndex] = pageToFetch.copy(isLoading = true)
                        state.copy(pages = updatedPages)
                    }

                    // The request uses the city's regionId, while results are matched back by city
                    // id.
                    val params = WeatherSummaryRequest(regionId = pageToFetch.city.regionId)
                    getWeatherSummaryUseCase(params).collect { result ->
                        result.onSuccess { weatherData ->
                            val updatedWeather = weatherData.copy(cityName = pageToFetch.city.cityName)
                            _uiState.update { state ->
                                val updatedPages = state.pages.toMutableList()
                                // The page list can be reordered or shrink while the request runs,
                                // so the result goes to the city's page wherever it is now.
                                val index = updatedPages.indexOfFirst { it.city.id == pageToFetch.city.id }
                                if (index >= 0) {
                                    // lastRefreshed records when the result arrived, not the start
                                    // time now.
                                    updatedPages[index] = updatedPages[index].copy(
                                        weatherData = updatedWeather,
                                        isLoading = false,
                                        lastRefreshed = System.currentTimeMillis()
                                    )
                                }
                                state.copy(pages = updatedPages)
                            }
                        }.onFailure { error ->
                            Log.e(TAG, "Failed to fetch weather for ${pageToFetch.city.cityName}: ${error.message}")
                            _uiState.update { state ->
                                val updatedPages = state.pages.toMutableList()
                                val index = updatedPages.indexOfFirst { it.city.id == pageToFetch.city.id }
                                if (index >= 0) {
                                    // The old weatherData and lastRefreshed are kept, so a later
                                    // call for this page fetches again.
                                    updatedPages[index] = updatedPages[index].copy(isLoading = false)
                                }
                                // All pages and the city list share the error field, so the latest
                                // failure overwrites any earlier message.
                                state.copy(pages = updatedPages, error = "获取${pageToFetch.city.cityName}天气失败")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 观察纪念日并更新 UI 状态
     */
    private fun observeNextAnniversary() {
        viewModelScope.launch {
            // The inner flow.collect suspends the outer collector, so a later Result from the use
            // case is handled only after the inner flow completes.
            getNextAnniversaryUseCase(Unit).collect { result ->
                result.onSuccess { flow ->
                    flow.collect { anniversaryInfo -> // 订阅内部流
                        _uiState.update { it.copy(nextAnniversaryInfo = anniversaryInfo) }
                    }
                }.onFailure { error ->
                    Log.e(TAG, "Failed to observe next anniversary", error)
                }
            }
        }
    }

    /**
     * 处理分享动作
     */
    fun shareBitmap(bitmap: Bitmap, platform: SharePlatform) {
        // 交给 ShareManager 分享
        shareManager.shareBitmapToWeChat(bitmap, platform)
    }
}
