/*
 * Keeps the latest weather summary as one JSON string in the widget DataStore and reads it back.
 * The save path serializes with the injected Gson and overwrites the single key inside an edit
 * transaction. The read path takes the stored preferences once and parses that string back.
 */
package com.syvolix.sharescreen.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Repository for widget-related data persistence using DataStore.
 */
@Singleton
class WidgetDataRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val gson: Gson
) {
    private object Keys {
        val LATEST_WEATHER: Preferences.Key<String> = stringPreferencesKey("latest_weather")
    }

    /**
     * A null argument is stored too: Gson writes it as the text null, which parses back to null.
     */
    suspend fun saveLatestWeather(weather: WeatherSummaryDto?) {
        context.widgetDataStore.edit { preferences ->
            preferences[Keys.LATEST_WEATHER] = gson.toJson(weather)
        }
    }

    suspend fun getLatestWeather(): WeatherSummaryDto? {
        // Only the first emission, the current stored value, is taken, and a key that was never
        // written yields null.
        val json = context.widgetDataStore.data.map { it[Keys.LATEST_WEATHER] }.firstOrNull()
        return json?.let { gson.fromJson(it, WeatherSummaryDto::class.java) }
    }
}
