package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.firstStart
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.Almanac
import stubs.server.Region

/** The weather tab's daily forecast, add city and city management, as a guest (cities in Room). */
@RunWith(RobolectricTestRunner::class)
class CitiesAndForecastTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val start = firstStart(rule)

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = rule.waitUntil(15_000) { shows(text) }

    private fun openAddCity() {
        rule.agreeAndOpenMain()
        rule.onNodeWithContentDescription("添加城市").performClick()
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("上海") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun lastToast() = rule.waitUntil(15_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() != null }
        .let { ShadowToast.getTextOfLatestToast() }

    @Test
    fun dailyForecastShowsTheServersDaysAndSwitchesDay() {
        val days = Almanac.daily(Region(1, "北京", 39.904179, 116.407387, true), LocalDate.now())
        rule.agreeAndOpenMain()
        waitForText("多日预报")
        rule.onNodeWithText("多日预报").performScrollTo().performClick()

        waitForText("日间气温")
        val first = days[0]["fxDate"] as String
        waitForText(first.substring(4, 6) + "/" + first.substring(6))
        rule.onAllNodesWithText("${days[0]["tempDay"]}°")[0].assertExists()
        val second = days[1]["fxDate"] as String
        rule.onNodeWithText(second.substring(4, 6) + "/" + second.substring(6)).performClick()
        waitForText("${days[1]["tempNight"]}°")
        rule.onNodeWithContentDescription("返回").performClick()
        waitForText("多日预报")
    }

    @Test
    fun searchedCityJoinsThePagerAndCityManagement() {
        openAddCity()
        rule.onNode(hasSetTextAction()).performTextInput("杭")
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("杭州") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("杭州") and hasClickAction()).performClick()

        waitForText("多日预报")
        // the share card is a second compose root
        rule.onNode(isRoot() and hasAnyDescendant(hasContentDescription("添加城市"))).performTouchInput { swipeLeft() }
        waitForText("杭州")
        rule.onNodeWithContentDescription("城市管理").performClick()
        waitForText("管理城市")
        rule.waitUntil(15_000) { shows("北京") && shows("杭州") }
    }

    @Test
    fun duplicateHotCityIsRefused() {
        openAddCity()
        rule.onNode(hasText("北京") and hasClickAction()).performClick()
        assertEquals("该城市已添加，不需要重复添加", lastToast())
        rule.onNodeWithText("热门城市").assertExists()
    }

    @Test
    fun cityManagementDeletesButKeepsOne() {
        openAddCity()
        rule.onNode(hasText("上海") and hasClickAction()).performClick()
        waitForText("多日预报")
        rule.onNodeWithContentDescription("城市管理").performClick()
        waitForText("上海")

        rule.onNodeWithContentDescription("Edit").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithContentDescription("Delete")[0].performClick()
        rule.waitUntil(5_000) { !shows("北京") }
        rule.onNodeWithContentDescription("Delete").performClick()
        assertEquals("请至少保留一个城市", lastToast())

        rule.onNodeWithText("完成").performClick()
        // saving ends edit mode once Room has the order; Close while still editing only cancels the edit
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitUntil(30_000) { shows("多日预报") && shows("上海") }
        assertEquals(false, shows("北京"))
    }
}
