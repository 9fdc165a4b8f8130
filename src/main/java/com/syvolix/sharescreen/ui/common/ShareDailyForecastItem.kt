/*
 * Builds lazy-list item content that passes the summary's daily forecast to ShareDailyForecastCard
 * when the list composes that item.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto

internal fun ShareDailyForecastItem(
    weather: WeatherSummaryDto
): @Composable LazyItemScope.() -> Unit = {
    ShareDailyForecastCard(weather.weatherDaily)
}
