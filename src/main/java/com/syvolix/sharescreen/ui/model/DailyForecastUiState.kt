/*
 * Forecast screen state that starts in loading, with an empty list and a default title until data
 * arrives.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.DailyForecastDto

data class DailyForecastUiState(
    val isLoading: Boolean = true,
    val forecast: List<DailyForecastDto> = emptyList(),
    val error: String? = null,
    val cityName: String = "天气预报"
)
