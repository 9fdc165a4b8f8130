/*
 * Runs an add-city screen. It loads hot cities once at creation, runs debounced searches as the
 * query changes, and adds a city either from a chosen result or from the device's current
 * coordinates. Screen data goes through one AddCityUiState flow. The locate-then-add progress goes
 * through a separate LocationAddState flow, and one-off navigation and toast requests go through
 * an event channel. All work runs in viewModelScope, so it is cancelled when the ViewModel is
 * cleared.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.domain.AddCityByGeoParams
import com.syvolix.sharescreen.domain.AddCityByGeoUseCase
import com.syvolix.sharescreen.domain.AddCityUseCase
import com.syvolix.sharescreen.domain.GetHotCitiesUseCase
import com.syvolix.sharescreen.domain.SearchCitiesUseCase
import com.syvolix.sharescreen.utils.LocationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class AddCityViewModel @Inject constructor(
    private val getHotCitiesUseCase: GetHotCitiesUseCase,
    private val searchCitiesUseCase: SearchCitiesUseCase,
    private val addCityUseCase: AddCityUseCase,
    private val locationManager: LocationManager,
    private val addCityByGeoUseCase: AddCityByGeoUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(AddCityUiState())
    val uiState: StateFlow<AddCityUiState> = _uiState.asStateFlow()

    /**
     * The channel uses the default capacity, so each send suspends the sending coroutine until the
     * screen receives the event. receiveAsFlow hands each event to one collector and does not
     * replay it.
     */
    private val _eventChannel = Channel<AddCityEvent>()
    val eventChannel = _eventChannel.receiveAsFlow()

    // 定位添加状态
    private val _locationAddState = MutableStateFlow<LocationAddState>(LocationAddState.Idle)
    val locationAddState: StateFlow<LocationAddState> = _locationAddState.asStateFlow()

    /**
     * Holds the latest search so the next query change can cancel it. Only onSearchQueryChanged
     * reads or writes it.
     */
    private var searchJob: Job? = null

    init {
        fetchHotCities()
    }

    fun onSearchQueryChanged(query: String) {
        _uiState.update { it.copy(noResultsFound = false, searchQuery = query) }

        // Cancelling here is what turns the delay into a debounce. If the user types "ab" and then
        // "abc" within 300 ms, the "ab" job is cancelled during its delay, so only "abc" reaches
        // the use case. A job that is already collecting is cancelled too, so results for an old
        // query can't overwrite newer ones.
        searchJob?.cancel()

        if (query.isNotBlank()) {
            searchJob = viewModelScope.launch {
                // Debounce typing before searching
                delay(300)

                _uiState.update {
                    it.copy(
                        isSearching = true
                    )
                }

                // A failure sets error but leaves the previous searchResults in place.
                searchCitiesUseCase.invoke(query).collect { result ->
                    result.onSuccess { results ->
                        _uiState.update {
                            it.copy(
                                searchResults = results,
                                noResultsFound = results.isEmpty(),
                                isSearching = false
                            )
                        }
                    }.onFailure { error ->
                        _uiState.update {
                            it.copy(
                                error = error.message,
                                isSearching = false
                            )
                        }
                    }
                }
            }
        } else {
            // A blank or whitespace-only query launches no search and just empties the list; the
            // cancelled search's spinner goes with it.
            _uiState.update {
                it.copy(
                    searchResults = emptyList(),
                    isSearching = false
                )
            }
        }
    }

    /**
     * Only init calls this, so hot cities load once per ViewModel.
     */
    private fun fetchHotCities() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isLoading = true
                )
            }

            getHotCitiesUseCase.invoke(Unit).collect { result ->
                result.onSuccess { hotCities ->
                    _uiState.update {
                        it.copy(
                            hotCities = hotCities,
                            isLoading = false
                        )
                    }
                }.onFailure { error ->
                    _uiState.update {
                        it.copy(
                            error = error.message,
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    fun onCitySelected(city: HotCityDto) {
        viewModelScope.launch {
            // The hot-city load uses the same isLoading flag, so whichever of the two finishes
            // first clears it.
            _uiState.update { it.copy(isLoading = true) }

            addCityUseCase.invoke(city).collect { result ->
                result.onSuccess {
                    _uiState.update {
                        it.copy(
                            isLoading = false
                        )
                    }
                    // Navigate back after the city has been added
                    _eventChannel.send(AddCityEvent.NavigateBack(needsRefresh = true))
                }.onFailure { error ->
                    _uiState.update { it.copy(isLoading = false) }
                    // Falls back to a fixed message when the exception has none, so a toast is
                    // still sent.
                    val errorMessage = error.message ?: "未知错误"

                    // Show a toast for every failure
                    _eventChannel.send(AddCityEvent.ShowToast(errorMessage))

                    // Only set error state for non-duplicate errors
                    if (!errorMessage.contains("该城市已添加，不需要重复添加")) {
                        // A duplicate-city failure gets only the toast. Any other failure is also
                        // kept in uiState.error.
                        _uiState.update { it.copy(error = errorMessage) }
                    }
                }
            }
        }
    }

    /**
     * 定位并添加城市（一键操作）
     */
    fun locateAndAddCity() {
        viewModelScope.launch {
            // The state stays Locating until the geo add reports Success or Error, because a
            // successful fix does not change it.
            _locationAddState.value = LocationAddState.Locating

            // Each successful location emission starts its own add. A location failure ends here
            // with Error and, unlike an add failure, sends no toast.
            locationManager.fetchCurrentLocation().collect { result ->
                result.onSuccess { location ->
                    // 定位成功，调用后端API添加城市
                    addCityWithCoordinates(location.latitude, location.longitude)
                }.onFailure { error ->
                    _locationAddState.value = LocationAddState.Error(
                        error.message ?: "定位失败"
                    )
                }
            }
        }
    }

    /**
     * 使用坐标添加城市
     */
    private fun addCityWithCoordinates(latitude: Double, longitude: Double) {
        // The add runs in a new coroutine rather than inside the location collector, so the
        // location flow is collected independently of the add.
        viewModelScope.launch {
            val params = AddCityByGeoParams(latitude, longitude)
            addCityByGeoUseCase(params).collect { result ->
                result.onSuccess { addedCity ->
                    _locationAddState.value = LocationAddState.Success(addedCity.cityName)
                    // 发送成功事件，触发页面返回和消息显示
                    _eventChannel.send(AddCityEvent.NavigateBack(needsRefresh = true))
                }.onFailure { error ->
                    val errorMessage = error.message ?: "添加城市失败"
                    _locationAddState.value = LocationAddState.Error(errorMessage)

                    // Show a toast for every failure
                    _eventChannel.send(AddCityEvent.ShowToast(errorMessage))
                }
            }
        }
    }

    /**
     * 重置定位状态
     */
    fun resetLocationState() {
        // Nothing in this class calls this, so the screen decides when a Success or Error has been
        // handled.
        _locationAddState.value = LocationAddState.Idle
    }
}
