/*
 * Produces lazy-list item content for the share header, pairing a date supplied by the caller with
 * the summary's city name in ShareTopInfo.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import java.time.LocalDate

internal fun ShareTopInfoItem(
    date: LocalDate,
    weather: WeatherSummaryDto
): @Composable LazyItemScope.() -> Unit = {
    ShareTopInfo(
        date,
        weather.cityName
    )
}
