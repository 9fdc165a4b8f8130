/*
 * Tracking events as an id plus a display name; only the back event is fixed, and the others take
 * both from the caller.
 */
package com.syvolix.sharescreen.utils.point

sealed class PointEvent(val eventId: String, val displayName: String) {
    object BackEvent : PointEvent("back", "返回")
    class UsageHelpClick(eventId: String, displayName: String) : PointEvent(eventId, displayName)
    class LoginClick(eventId: String, displayName: String) : PointEvent(eventId, displayName)
    class OneClickLoginClick(eventId: String, displayName: String) : PointEvent(eventId, displayName)
}
