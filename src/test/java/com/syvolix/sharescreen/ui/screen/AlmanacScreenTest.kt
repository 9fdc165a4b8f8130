/*
 * Drives the almanac screen through MainActivity after the first-start rule, opening it from the
 * calendar tab and from the weather tab's 黄历 button. The expected texts are computed with tyme4j
 * for the same date, so the screen's lunar date, recommends and avoids are checked against the
 * library rather than fixed strings. The helpers poll the semantics tree until a text appears
 * before clicking. The share test waits for a toast and checks its text.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.firstStart
import com.tyme.solar.SolarDay
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AlmanacScreenTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val start = firstStart(rule)

    /**
     * Counts matching nodes without asserting, so it can be polled inside waitUntil.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits up to 15 s for the text, clicks the first match, then lets compose settle before the
     * next step.
     */
    private fun tap(text: String) {
        rule.waitUntil(15_000) { shows(text) }
        rule.onAllNodesWithText(text)[0].performClick()
        rule.waitForIdle()
    }

    /** The lunar date, 宜 and 忌 of [date] as tyme4j gives them. */
    private fun almanac(date: LocalDate): List<String> {
        // The lunar month name plus the day name gives the lunar date text; recommends and avoids
        // are joined with spaces, as the screen shows them.
        val lunarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth).lunarDay
        return listOf(lunarDay.lunarMonth.name + lunarDay.name,
            lunarDay.recommends.joinToString(" ") { it.name }, lunarDay.avoids.joinToString(" ") { it.name })
    }

    /**
     * Each of the three texts is awaited on its own, each with the full timeout.
     */
    private fun showsAlmanacOf(date: LocalDate) = almanac(date).forEach { text -> rule.waitUntil(15_000) { shows(text) } }

    private fun openFromWeatherTab() {
        rule.agreeAndOpenMain()
        // 黄历 opens the shown city page's date, so the page (its city name) has to be there first.
        rule.waitUntil(15_000) { shows("北京") }
        rule.onAllNodesWithContentDescription("黄历")[0].performClick()
        showsAlmanacOf(LocalDate.now())
    }

    @Test fun calendarDaySummaryOpensItsAlmanacAndNextDayMovesOn() {
        rule.agreeAndOpenMain()
        tap("万年历")
        // Every month has a 15th, so this day always exists in the shown month.
        val day = LocalDate.now().withDayOfMonth(15)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("15"))
        tap("15")
        val lunar = almanac(day)[0]
        // The day summary shows the lunar date, and tapping it opens that day's almanac.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(lunar))
        tap(lunar)
        showsAlmanacOf(day)

        rule.onAllNodesWithContentDescription("Next Day")[0].performClick()
        showsAlmanacOf(day.plusDays(1))
        // After moving on, the previous lunar date must no longer be shown.
        assertFalse(shows(lunar))
    }

    @Test fun pickingADateOpensIt() {
        openFromWeatherTab()
        val today = LocalDate.now()
        // Two days away: forward up to the 20th and back after it, so the picked day stays in the
        // current month, e.g. the 25th gives the 23rd and the 3rd gives the 5th.
        val picked = if (today.dayOfMonth <= 20) today.plusDays(2) else today.minusDays(2)
        // The share card under the screen shows the same date; the header's is the clickable one.
        rule.onNode(hasText(today.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))) and hasClickAction()).performClick()
        // The picker labels each day as its number followed by 日.
        tap("${picked.dayOfMonth}日")
        tap("确定")
        showsAlmanacOf(picked)
    }

    @Test fun almanacCardSharesToWeChat() {
        openFromWeatherTab()
        tap("分享")
        tap("微信好友")
        // Waits for any toast before checking that the latest one is the not-installed message.
        rule.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
    }
}
