/*
 * Keeps the login token and the privacy-consent flag in one preferences DataStore. Callers can
 * observe both values as flows or read the token once, and each write updates a single key.
 * Consent can only be set to true, and logout removes the token but keeps consent.
 */
package com.syvolix.sharescreen.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The user's settings file (login token, privacy consent), one DataStore across every Context. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

@Singleton
class UserPreferencesRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private object Keys {
        /**
         * These key names are what gets stored on disk, so renaming one leaves any saved value
         * unreadable under the new name.
         */
        val USER_TOKEN = stringPreferencesKey("user_token")
        val HAS_AGREED_TO_PRIVACY = booleanPreferencesKey("has_agreed_to_privacy")
    }

    // Expose a Flow to read the user token
    val userTokenFlow: Flow<String?> = context.dataStore.data
        .map { preferences ->
            preferences[Keys.USER_TOKEN]
        }

    // 暴露一个反映隐私政策同意状态的Flow，仅在值变化时发出
    val hasAgreedToPrivacyFlow: Flow<Boolean> = context.dataStore.data
        .map { preferences ->
            preferences[Keys.HAS_AGREED_TO_PRIVACY] ?: false
        }
        .distinctUntilChanged()

    // Function to save user login info
    suspend fun saveUserLoginInfo(token: String) {
        // The edit is applied as one atomic update and suspends until it has been written.
        context.dataStore.edit { preferences ->
            preferences[Keys.USER_TOKEN] = token
        }
    }

    // 将隐私政策同意状态设置为true
    suspend fun setHasAgreedToPrivacy() {
        context.dataStore.edit { preferences ->
            preferences[Keys.HAS_AGREED_TO_PRIVACY] = true
        }
    }

    // Function to get user token immediately
    suspend fun getUserToken(): String? {
        // first() returns the current stored snapshot and stops collecting, so this never waits
        // for a later change.
        return context.dataStore.data.first().let { preferences ->
            preferences[Keys.USER_TOKEN]
        }
    }

    // Function to clear user info on logout
    suspend fun clearUserLoginInfo() {
        // After removal, userTokenFlow emits null.
        context.dataStore.edit { preferences ->
            preferences.remove(Keys.USER_TOKEN)
        }
    }
}
