/*
 * Opens the calendar tab as a guest and checks that the selected day's lunar date and recommended
 * activities appear, along with a login prompt. It then selects another day of the same month and
 * checks that the shown texts change. The expected texts come from the tyme library for the same
 * dates. tap and seen poll for up to ten seconds, because the list composes its items lazily.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.firstStart
import com.tyme.solar.SolarDay
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val start = firstStart(rule)

    private fun tap(text: String) {
        // Clicking only happens after a node with this text exists; index 0 is used when several
        // nodes match.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(text)[0].performClick()
        rule.waitForIdle()
    }

    /** Scrolls the calendar list to [text] and waits until it shows. */
    private fun seen(text: String) {
        rule.waitUntil(10_000) {
            // performScrollToNode throws while the target is not yet in the list. runCatching
            // turns each throw into another polling round.
            runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }.isSuccess
        }
        rule.onNodeWithText(text).assertExists()
    }

    private fun lunarAndRecommends(date: LocalDate): Pair<String, String> {
        val lunarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth).lunarDay
        // Returns the lunar month name followed by the day name, and the day's recommended
        // activities joined by spaces and cut to their first 32 characters.
        return lunarDay.lunarMonth.name + lunarDay.name to lunarDay.recommends.joinToString(" ") { it.name }.take(32)
    }

    @Test fun calendarTabShowsTheSelectedDaysAlmanacAndAsksAGuestToLogIn() {
        rule.agreeAndOpenMain()
        tap("万年历")
        val today = LocalDate.now()
        val (lunar, recommends) = lunarAndRecommends(today)
        seen(lunar)
        seen(recommends)
        seen("去登录")

        // Uses day 15, or day 16 when today is the 15th, so the other day always differs from
        // today but stays in the same month.
        val other = today.withDayOfMonth(if (today.dayOfMonth == 15) 16 else 15)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(other.dayOfMonth.toString()))
        tap(other.dayOfMonth.toString())
        val (otherLunar, otherRecommends) = lunarAndRecommends(other)
        seen(otherLunar)
        seen(otherRecommends)
        // Today's lunar text must be gone once the other day is selected.
        rule.onNodeWithText(lunar).assertDoesNotExist()
    }
}
