package com.syvolix.sharescreen

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.Lifecycle
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock

/**
 * The stand-in server's config has ads on (one splash ad, ad_time 60 s); the stand-in ad SDK never has an ad.
 * AppLifecycleManager's package is instrumented so that its clock is Robolectric's, which the test advances.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.syvolix.sharescreen.utils"])
class AdsAndTrackingTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val start = firstStart(rule)

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The stand-in server logs each click event on standard output. */
    @Config(qualifiers = "w411dp-h891dp") // a phone's height, so that the whole profile tab is composed
    @Test fun aTrackedTapAfterTheAgreementReachesTheServersClickLogWithItsPage() {
        val out = System.out
        val log = ByteArrayOutputStream()
        System.setOut(PrintStream(object : OutputStream() {
            override fun write(b: Int) { out.write(b); log.write(b) }
            override fun write(b: ByteArray, off: Int, len: Int) { out.write(b, off, len); log.write(b, off, len) }
        }, true, "UTF-8"))
        try {
            rule.agreeAndOpenMain()
            rule.onAllNodesWithText("我的")[0].performClick()
            rule.waitUntil(10_000) { shown("登录/注册") }
            // the weather card and the next memorial, which come in above the widgets, are there before the scroll
            rule.waitUntil(10_000) { shown("北京") && rule.onAllNodesWithText("距离", substring = true).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText("添加"))
            rule.onAllNodesWithText("添加")[0].performClick()
            rule.waitUntil(10_000) { shown("添加小组件") }
            rule.onNodeWithText("取消").performClick()
            rule.waitUntil(10_000) {
                log.toString("UTF-8").contains("""click event: eventType="click", eventInfo="{\"id\":\"weather_click_id_114\", \"type\":\"click\", \"page\":\"main_graph\"}"""")
            }
        } finally {
            System.setOut(out)
        }
    }

    @Test fun returningAfterAdTimeShowsTheResumeAdWhichMovesOn() {
        rule.agreeAndOpenMain()
        val scenario = rule.activityRule.scenario
        scenario.moveToState(Lifecycle.State.CREATED)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
        scenario.moveToState(Lifecycle.State.RESUMED)
        // ResumeAdScreen logs as it shows on the resume-ad route and again when it pops itself; the ad's answers
        // arrive on the main looper, which waitForIdle runs.
        rule.waitUntil(10_000) { rule.waitForIdle(); ShadowLog.getLogsForTag("ResumeAdScreen").any { it.msg == "Ad flow finished. Navigating back." } }
        rule.waitUntil(10_000) { shown("万年历") }
    }
}
