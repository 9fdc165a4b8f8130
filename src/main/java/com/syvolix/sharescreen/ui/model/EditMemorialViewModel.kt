package com.syvolix.sharescreen.ui.model

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The name fixes the preferences file; the top-level delegate keeps one DataStore instance per
 * process for it.
 */
private val Context.settingsDataStore by preferencesDataStore(name = "settings_prefs_memorial")
