/*
 * Holds one hour's display data for an hourly forecast row, with optional rain chance.
 */
package com.syvolix.sharescreen.model

data class HourlyForecastItem(
    val time: String,
    val iconRes: Int,
    val temperature: Int,
    val condition: String,
    val precipitationProbability: Int? = null
)
