/*
 * Robolectric checks of MainActivity's first start: agreeing on the privacy splash, opening the
 * splash's two links, and building the activity's Hilt view models. Every test runs inside
 * firstStart, and the helpers agreeAndOpenMain, tapLink and loadedPage drive the screens and read
 * the WebView's page.
 */
package com.syvolix.sharescreen

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvolix.sharescreen.utils.AppUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val start = firstStart(rule)

    @Test fun agreeingToThePrivacyTermsOpensTheMainGraph() {
        rule.onNodeWithText("服务协议和隐私政策").assertIsDisplayed()
        rule.agreeAndOpenMain()
        rule.onNodeWithText("纪念日").assertIsDisplayed()
        rule.onNodeWithText("服务协议和隐私政策").assertDoesNotExist()

        // Recreated on the main screen (no splash), the light theme asks for dark status bar icons.
        rule.activityRule.scenario.recreate()
        // Recreation composes the screen again, so the test waits for the main tab's text before
        // reading the window's inset flags.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("万年历").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(WindowCompat.getInsetsController(rule.activity.window, rule.activity.window.decorView).isAppearanceLightStatusBars)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measurement, so that a tap lands on the link's words
    @Test fun theSplashLinksOpenTheServersAgreementAndPrivacyPages() {
        // Each triple is the link's words in the splash text, the page screen's title and the URL
        // expected; the loop relies on onBackPressed returning to the splash after each page.
        for ((link, title, page) in listOf(Triple("《用户协议》", "用户协议", AppUrls.USER_AGREEMENT),
                Triple("《隐私政策》", "隐私政策", AppUrls.PRIVACY_POLICY))) {
            rule.waitUntil(10_000) { rule.onAllNodesWithText(link, substring = true).fetchSemanticsNodes().isNotEmpty() }
            rule.tapLink(link)
            rule.waitUntil(10_000) { rule.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(page, rule.loadedPage())
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        }
    }

    @Test fun theComponentBuildsEveryViewModelItLists() {
        // The activity component's list of Hilt view model keys (its entry point interface is package-private).
        val component = rule.activity.generatedComponent()
        @Suppress("UNCHECKED_CAST")
        val keys = component.javaClass.getMethod("getViewModelKeys").apply { isAccessible = true }.invoke(component) as Set<String>
        // 27 is the number of view model keys the component lists; adding or removing a Hilt view
        // model changes it.
        assertEquals(27, keys.size)
        val provider = ViewModelProvider(rule.activity)
        for (key in keys) {
            @Suppress("UNCHECKED_CAST")
            val vm = provider[Class.forName(key) as Class<ViewModel>]
            assertEquals(key, vm.javaClass.name)
        }
    }
}
