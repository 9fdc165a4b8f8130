/*
 * Drives MainActivity under Robolectric through the anniversary, weather and profile tabs and
 * checks what each tab shows. Every test starts with openTab, which first passes the agreement
 * step through agreeAndOpenMain and then taps the first node with the tab's label. Expected
 * countdowns are worked out here from today's date with java.time and the tyme lunar calendar, so
 * the assertions hold on any day. The screens fill in asynchronously, so waitForText polls the
 * semantics tree for up to twenty seconds before a check.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.firstStart
import com.syvolix.sharescreen.loadedPage
import com.syvolix.sharescreen.utils.AppUrls
import com.tyme.lunar.LunarDay
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AnniversaryAndProfileTabsTest {
    /**
     * Only start is registered as a JUnit rule; firstStart receives this compose rule.
     */
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule val start = firstStart(rule)

    /**
     * fetchSemanticsNodes returns an empty list when nothing matches, so this is a non-failing
     * probe for a node whose text equals the argument.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = rule.waitUntil(20_000) { shown(text) }

    private fun openTab(label: String) {
        rule.agreeAndOpenMain()
        // Index 0 is used because onNodeWithText would fail if the label matched more than one
        // node.
        rule.onAllNodesWithText(label)[0].performClick()
    }

    @Test fun anniversaryTabListsTheSeededMemorialsWithTheirDaysAndSearchFiltersThem() {
        openTab("纪念日")
        val today = LocalDate.now()
        // The next National Day strictly after today. On October 1 itself, isAfter is false, so
        // the following year's date is expected.
        val nationalDay = LocalDate.of(today.year, 10, 1).let { if (it.isAfter(today)) it else it.plusYears(1) }
        // Takes lunar new year's day of this year and next year, converts each to a solar date,
        // and keeps the first one after today. If this year's festival has passed, or is today,
        // next year's is used.
        val springFestival = listOf(today.year, today.year + 1)
            .map { LunarDay.fromYmd(it, 1, 1).getSolarDay().let { d -> LocalDate.of(d.getYear(), d.getMonth(), d.getDay()) } }
            .first { it.isAfter(today) }
        // Waiting for this entry makes sure the list has loaded before the exact day counts are
        // checked.
        waitForText("春节还有")
        // Both matchers must hold on one node, so the label and its day count belong to the same
        // entry.
        rule.onNode(hasText("国庆节还有") and hasText("${ChronoUnit.DAYS.between(today, nationalDay)}")).assertExists()
        rule.onNode(hasText("春节还有") and hasText("${ChronoUnit.DAYS.between(today, springFestival)}")).assertExists()

        // The search box is the only text field on the tab. waitForIdle lets the filtered list
        // recompose before the count is checked.
        rule.onNode(hasSetTextAction()).performTextInput("春节")
        rule.waitForIdle()
        rule.onAllNodesWithText("国庆节还有").assertCountEquals(0)
        rule.onNodeWithText("春节还有").assertExists()
    }

    @Test fun switchingTabsKeepsTheAppGraph() {
        openTab("纪念日")
        waitForText("春节还有")
        // the detail is a route of the app graph: it covers the tabs, and back returns to the tab it came from
        rule.onNodeWithText("春节还有").performClick()
        // This is the detail's lunar date for the spring festival. The absent 万年历 label shows that
        // the tab bar is hidden.
        waitForText("农历 正月初一")
        rule.onAllNodesWithText("万年历").assertCountEquals(0)
        // The back press is sent through the activity's dispatcher on the UI thread, the same path
        // a system back gesture takes.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("春节还有")

        rule.onAllNodesWithText("我的")[0].performClick()
        waitForText("登录/注册")
        rule.onAllNodesWithText("天气")[0].performClick()
        waitForText("多日预报")
        // After moving to 我的 and then to 天气, the anniversary entry must be gone from the tree.
        rule.onNodeWithText("春节还有").assertDoesNotExist()
    }

    @Test fun profileTabShowsTheLoginEntryForAGuestTheWeatherAndTheActionGrid() {
        openTab("我的")
        waitForText("登录/注册")
        waitForText("北京")
        listOf("每日签到", "意见反馈", "我的信息", "邀请好友", "开通会员", "关于我们", "设置").forEach {
            rule.onNodeWithText(it).assertExists()
        }
    }

    @Config(qualifiers = "w411dp-h891dp") // a phone's height, so that the whole tab is composed
    @Test fun theWidgetHelpOpensTheServersHelpPage() {
        openTab("我的")
        waitForText("登录/注册")
        // the weather card and the next memorial, which come in above the widgets, are there before the scroll
        waitForText("北京")
        // substring = true matches any line containing 距离.
        rule.waitUntil(20_000) { rule.onAllNodesWithText("距离", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Both matchers are required, so the vertically scrolling container is chosen and a
        // horizontal scroller is left out.
        rule.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .performScrollToNode(hasText("添加"))
        rule.onAllNodesWithText("添加")[0].performClick()
        waitForText("查看帮助")
        rule.onNodeWithText("查看帮助").performClick()
        waitForText("小组件帮助")
        // loadedPage reports the page the web screen was asked to load, which must be the widget
        // help URL.
        assertEquals(AppUrls.WIDGET_HELP_URL, rule.loadedPage())
    }
}
