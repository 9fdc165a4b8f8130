package com.syvolix.sharescreen.ui.screen

import com.zaldalor.aagxsjpcall.R

/**
 * Maps a QWeather icon code such as "101" to its R.drawable.icon_weather_<code>; a code without an
 * icon gets the sunny one.
 */
fun getWeatherIconRes(iconCode: String): Int =
    runCatching { R.drawable::class.java.getField("icon_weather_$iconCode").getInt(null) }
        .getOrDefault(R.drawable.icon_weather_100)

/** Maps an icon code to its R.drawable.bg_weather_<code>; a code without a background gets the main one. */
fun getWeatherBgRes(iconCode: String): Int =
    runCatching { R.drawable::class.java.getField("bg_weather_$iconCode").getInt(null) }
        .getOrDefault(R.drawable.bg_weather_main)
