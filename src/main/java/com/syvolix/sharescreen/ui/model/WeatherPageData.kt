/*
 * State for one city's weather page: weather data stays null until set, and currentDate defaults
 * to the date on which the instance is created.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import java.time.LocalDate

data class WeatherPageData(
    val city: CityEntity,
    val weatherData: WeatherSummaryDto? = null,
    val isLoading: Boolean = false,
    val currentDate: LocalDate = LocalDate.now(),
    val lastRefreshed: Long = 0L
)
