package com.syvolix.sharescreen.utils.point

import android.util.Log
import com.syvolix.sharescreen.core.network.ServerSettings
import com.syvolix.sharescreen.data.UserPreferencesRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class TrackingRepository
@Inject
constructor(
    private val userPrefsRepository: UserPreferencesRepository
) {

    suspend fun trackClickEvent(eventType: String, page: String, eventInfo: Map<String, String>) {
        // Every exception is caught and printed, never rethrown to the caller.
        try {
            val eventInfoWithPage = eventInfo.toMutableMap()
            // Overwrites any "page" key already present in eventInfo.
            eventInfoWithPage["page"] = page
            // Builds a JSON-like object string by hand. Backslashes, double quotes and control
            // characters in values are escaped; keys go in as they stand. Example: {"id":"btn","page":"Main"}.
            val eventInfoJson = eventInfoWithPage.entries.joinToString(prefix = "{", postfix = "}") { (key, value) ->
                """"$key":"${value.replace("\\", "\\\\").replace("\"", "\\\"").replace(Regex("[\\x00-\\x1f]")) { "\\u%04x".format(it.value[0].code) }}""""
            }


            Log.d("TrackingRepository", "Tracking event: $eventInfoJson")
            // 检查隐私协议
            val hasAgreed = userPrefsRepository.hasAgreedToPrivacyFlow.first()



            // Only an exact true sends the request; false or null skips it.
            if (hasAgreed == true) {
                Log.e("TrackingRepository", "开始 ------------ ")
                val token = userPrefsRepository.getUserToken()
                //封装后端请求发送行为埋点
                NetworkUtils.postRequestAsync(ServerSettings.baseUrl + "userBehaviorPost", token, eventInfoJson,eventType)
            }
            println("Successfully tracked click event: $eventInfoJson")
        } catch (e: Exception) {
            println("Failed to track click for event: $eventInfo, Error: ${e.message}")
        }
    }

    /** Click from the UI's ClickTracker: the extras become the event info of a "click" event on [pageName]. */
    suspend fun trackClick(pageName: String, referPageName: String?, extraData: Map<String, Any>) {
        val eventInfo = extraData.mapValues { it.value.toString() }.toMutableMap()
        if (referPageName != null) eventInfo["refer_page"] = referPageName
        trackClickEvent("click", pageName, eventInfo)
    }
}
