/*
 * Checks that every convenience form on ClickTracker ends up in trackClick. An anonymous tracker
 * records each call's element id and text, and all six calls must arrive in order with the
 * expected pairs.
 */
package com.syvolix.sharescreen.utils.point

import org.junit.Assert.assertEquals
import org.junit.Test

class ClickTrackerTest {
    @Test
    fun everyFormReachesTrackClickWithItsElementId() {
        val clicks = mutableListOf<Pair<String, String?>>()
        val tracker = object : ClickTracker {
            override fun trackClick(elementId: String, type: String, text: String?) {
                clicks += elementId to text
            }
        }
        tracker.trackClick("weather_click_id_1")
        tracker.clickEventTrack(
            action = "返回",
            params = mapOf(PointConstants.Btn.BTN_ID to "btn_topbar_back", PointConstants.Btn.BTN_NAME to "返回按钮")
        )
        // The element id comes from the second argument here, while the text 返回 comes from
        // BackEvent itself, as the expected list shows.
        tracker.logEvent(PointEvent.BackEvent, "login_back")
        tracker.logEvent(PointEvent.UsageHelpClick("login_usage_help", "使用说明"))
        tracker.logClickEvent("login_button", "登录点击")
        tracker.logClickEvent(PointEvent.OneClickLoginClick("one_click_login_button", "一键登录点击"))
        assertEquals(
            listOf(
                "weather_click_id_1" to null,
                "btn_topbar_back" to "返回按钮",
                "login_back" to "返回",
                "login_usage_help" to "使用说明",
                "login_button" to "登录点击",
                "one_click_login_button" to "一键登录点击"
            ),
            clicks
        )
    }
}
