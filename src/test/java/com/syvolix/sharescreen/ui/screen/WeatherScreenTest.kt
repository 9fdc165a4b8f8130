package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.data.UserPreferencesRepository
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.Almanac
import stubs.server.Region
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {
    /** A guest with the server down; the app's DataStore outlives a test, so a token another test kept goes. */
    @get:Rule(order = 0) val guestAndServerDown = object : ExternalResource() {
        override fun before() {
            runBlocking { UserPreferencesRepository(ApplicationProvider.getApplicationContext()).clearUserLoginInfo() }
            StandInServer.stop()
        }
    }
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = rule.waitUntil(15_000) { shows(text) }

    /** The seeded Beijing's current temperature as the stand-in server computes it at this hour. */
    @Suppress("UNCHECKED_CAST")
    private fun serverTemp() = (Almanac.summary(Region(1, "北京", 39.904179, 116.407387, true), LocalDateTime.now())
        ["weather_now"] as Map<String, Any?>)["temp"]

    /**
     * The server is down from before the activity starts, so Beijing's first fetch fails whatever the app does
     * before the test body; refresh then fetches it, and the shown card is shared to WeChat (not installed here).
     */
    @Test
    fun weatherTabShowsBeijingAfterRefreshAndSharesItsCard() {
        // The privacy dialog shows until agreed once in this run.
        rule.waitUntil(15_000) { shows("同意") || shows("天气") }
        if (shows("同意")) rule.onNodeWithText("同意").performClick()
        waitForText("获取北京天气失败")

        StandInServer.start()
        val before = serverTemp()
        rule.onAllNodesWithText("刷新")[0].performClick()
        rule.waitUntil(15_000) { listOf(before, serverTemp()).any { shows("$it°") } }
        rule.onAllNodesWithText("北京")[0].assertExists()

        rule.onAllNodesWithContentDescription("分享")[0].performClick()
        waitForText("微信好友")
        rule.onNodeWithText("微信好友").performClick()
        rule.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        @JvmStatic @AfterClass fun stopServer() { StandInServer.stop() }
    }
}
