package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.syvolix.sharescreen.MainActivity
import java.time.LocalDateTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.Almanac
import stubs.server.Region
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The seeded Beijing's current temperature as the stand-in server computes it at this hour. */
    @Suppress("UNCHECKED_CAST")
    private fun serverTemp() = (Almanac.summary(Region(1, "北京", 39.904179, 116.407387, true), LocalDateTime.now())
        ["weather_now"] as Map<String, Any?>)["temp"]

    private fun openWeatherTab() {
        waitForText("同意")
        rule.onNodeWithText("同意").performClick()
        waitForText("天气")
    }

    @Test
    fun weatherTabShowsBeijingAndRefreshRetriesAFailedFetch() {
        StandInServer.stop()
        openWeatherTab()
        waitForText("获取北京天气失败")

        StandInServer.start()
        val before = serverTemp()
        rule.onAllNodesWithText("刷新")[0].performClick()
        rule.waitUntil(15_000) {
            listOf(before, serverTemp()).any { rule.onAllNodesWithText("$it°").fetchSemanticsNodes().isNotEmpty() }
        }
        rule.onAllNodesWithText("北京")[0].assertExists()
    }

    @Test
    fun sharingTheWeatherCardGoesToWeChat() {
        openWeatherTab()
        waitForText("多日预报")
        rule.onAllNodesWithContentDescription("分享")[0].performClick()
        waitForText("微信好友")
        rule.onNodeWithText("微信好友").performClick()
        rule.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { StandInServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StandInServer.stop() }
    }
}
