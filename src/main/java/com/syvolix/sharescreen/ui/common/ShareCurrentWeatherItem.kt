/*
 * Wraps the current-weather section as lazy-list item content that renders ShareCurrentWeather
 * from the summary's current weather and air data.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto

/**
 * Returns a lambda that captures weather, so nothing renders until a lazy list invokes it as item
 * content.
 */
internal fun ShareCurrentWeatherItem(
    weather: WeatherSummaryDto
): @Composable LazyItemScope.() -> Unit = {
    ShareCurrentWeather(
        weather.weatherNow,
        weather.airNow
    )
}
