package com.syvolix.sharescreen

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val start = firstStart(rule)

    @Test fun agreeingToThePrivacyTermsOpensTheMainGraph() {
        rule.onNodeWithText("服务协议和隐私政策").assertIsDisplayed()
        rule.agreeAndOpenMain()
        rule.onNodeWithText("纪念日").assertIsDisplayed()
        rule.onNodeWithText("服务协议和隐私政策").assertDoesNotExist()
    }

    @Test fun theComponentBuildsEveryViewModelItLists() {
        // The activity component's list of Hilt view model keys (its entry point interface is package-private).
        val component = rule.activity.generatedComponent()
        @Suppress("UNCHECKED_CAST")
        val keys = component.javaClass.getMethod("getViewModelKeys").apply { isAccessible = true }.invoke(component) as Set<String>
        assertEquals(27, keys.size)
        val provider = ViewModelProvider(rule.activity)
        for (key in keys) {
            @Suppress("UNCHECKED_CAST")
            val vm = provider[Class.forName(key) as Class<ViewModel>]
            assertEquals(key, vm.javaClass.name)
        }
    }
}
