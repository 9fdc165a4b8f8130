/*
 * Declares the single preferences DataStore, backed by the name widget_data, that
 * WidgetDataRepository uses.
 */
package com.syvolix.sharescreen.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.widgetDataStore: DataStore<Preferences> by preferencesDataStore(name = "widget_data")
