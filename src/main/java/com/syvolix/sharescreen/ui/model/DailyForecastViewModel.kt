/*
 * Reads coordinates and a city name from saved navigation arguments, then streams daily forecasts
 * from the use case into one UI state flow. Construction sets the city name first, then either
 * starts the fetch or records an error without fetching. Each collected result updates the state
 * in _uiState, which the screen observes read-only through uiState.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.domain.DailyForecastParams
import com.syvolix.sharescreen.domain.GetDailyForecastUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DailyForecastViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getDailyForecastUseCase: GetDailyForecastUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(DailyForecastUiState())
    val uiState: StateFlow<DailyForecastUiState> = _uiState.asStateFlow()

    init {
        // Missing or non-numeric strings become null here, which sends init to the error branch
        // instead of fetching.
        val lat = savedStateHandle.get<String>("latitude")?.toDoubleOrNull()
        val lon = savedStateHandle.get<String>("longitude")?.toDoubleOrNull()
        val cityName = savedStateHandle.get<String>("cityName") ?: "天气预报"

        _uiState.update { it.copy(cityName = cityName) }

        if (lat != null && lon != null) {
            fetchForecast(lat, lon)
        } else {
            _uiState.update { it.copy(isLoading = false, error = "位置参数错误") }
        }
    }

    private fun fetchForecast(lat: Double, lon: Double) {
        viewModelScope.launch {
            // Loading is set to true before collection starts, and each success or failure clears
            // it.
            _uiState.update { it.copy(isLoading = true) }
            // Each emitted Result is applied in order, so a later success replaces the forecasts.
            // A failure keeps the previous forecasts and only sets error.
            getDailyForecastUseCase(DailyForecastParams(lat, lon)).collect { result ->
                result.onSuccess { forecasts ->
                    _uiState.update { 
                        it.copy(
                            isLoading = false,
                            forecast = forecasts
                        )
                    }
                }
                // A failure whose exception has no message sets error to null.
                result.onFailure { e ->
                    _uiState.update { it.copy(isLoading = false, error = e.message) }
                }
            }
        }
    }
}
