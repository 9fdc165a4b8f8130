package com.syvolix.sharescreen.data.remote.response

import android.content.Context
import com.google.gson.Gson
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The server's app config (`open_app`). The last config fetched is kept as JSON in shared preferences,
 * so ad and WeChat ids are known at the next start before the network answers.
 */
@Singleton
class ConfigRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val configApiService: ConfigApiService,
    private val gson: Gson
) {
    private val prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    private val config = MutableStateFlow(
        prefs.getString(KEY_CONFIG, null)?.let { gson.fromJson(it, AppConfigDto::class.java) }
    )

    /** The last config (null before the first fetch ever succeeded). */
    fun getAppConfigFlow(): StateFlow<AppConfigDto?> = config.asStateFlow()

    suspend fun fetchAppConfig(): ApiResponse<AppConfigDto> {
        val response = safeApiCallForBaseResponse { configApiService.openApp() }
        if (response is ApiResponse.Success) {
            prefs.edit().putString(KEY_CONFIG, gson.toJson(response.data)).apply()
            config.value = response.data
        }
        return response
    }

    private companion object {
        const val KEY_CONFIG = "last_config"
    }
}
