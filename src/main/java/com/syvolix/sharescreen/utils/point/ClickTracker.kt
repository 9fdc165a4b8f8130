/*
 * Click-tracking interface plus the composition local that hands it to composables. Implementers
 * supply trackClick alone; the default methods map parameter maps, point events and id-name pairs
 * onto it, always with the default type.
 */
package com.syvolix.sharescreen.utils.point

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Click tracking for the UI: every form funnels into [trackClick]. */
interface ClickTracker {
    fun trackClick(elementId: String, type: String = "click", text: String? = null)

    fun clickEventTrack(action: String, params: Map<String, String>) {
        // Both id and name fall back to the action: empty params with action "open" give
        // trackClick("open", text = "open").
        trackClick(params[PointConstants.Btn.BTN_ID] ?: action, text = params[PointConstants.Btn.BTN_NAME] ?: action)
    }

    fun logEvent(event: PointEvent, extra: String? = null) {
        // A non-null extra replaces the event id, while the display name stays.
        trackClick(extra ?: event.eventId, text = event.displayName)
    }

    fun logClickEvent(eventId: String, displayName: String) {
        trackClick(eventId, text = displayName)
    }

    fun logClickEvent(event: PointEvent) {
        logClickEvent(event.eventId, event.displayName)
    }
}

/** Provided by AppNavigation; outside it (previews) clicks go nowhere. */
val LocalClickTracker: ProvidableCompositionLocal<ClickTracker> = staticCompositionLocalOf {
    object : ClickTracker {
        override fun trackClick(elementId: String, type: String, text: String?) {}
    }
}
