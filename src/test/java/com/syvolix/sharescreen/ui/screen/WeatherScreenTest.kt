package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.firstStart
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.Almanac
import stubs.server.Region
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    /** The server is down when the activity starts, so Beijing's first fetch fails whatever the app does first. */
    @get:Rule val start = firstStart(RuleChain.outerRule(object : ExternalResource() {
        override fun before() = StandInServer.stop()
    }).around(rule))

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = rule.waitUntil(15_000) { shows(text) }

    /** The seeded Beijing's current temperature as the stand-in server computes it at this hour. */
    @Suppress("UNCHECKED_CAST")
    private fun serverTemp() = (Almanac.summary(Region(1, "北京", 39.904179, 116.407387, true), LocalDateTime.now())
        ["weather_now"] as Map<String, Any?>)["temp"]

    /** Refresh fetches Beijing's weather once the server is up, and the card is shared to WeChat (not installed here). */
    @Test
    fun weatherTabShowsBeijingAfterRefreshAndSharesItsCard() {
        rule.agreeAndOpenMain()
        waitForText("获取北京天气失败")

        StandInServer.start()
        rule.onAllNodesWithText("刷新")[0].performClick()
        rule.waitUntil(15_000) { shows("${serverTemp()}°") }
        rule.onAllNodesWithText("北京")[0].assertExists()

        rule.onAllNodesWithContentDescription("分享")[0].performClick()
        waitForText("微信好友")
        rule.onNodeWithText("微信好友").performClick()
        rule.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
    }
}
