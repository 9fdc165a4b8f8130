package com.syvolix.sharescreen

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.data.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubs.server.StandInServer

/**
 * Wraps a MainActivity rule so that each test starts as a first start does: the stand-in server runs with fresh
 * state and the app's preferences (token, privacy consent) are empty. The preferences' DataStore outlives one test
 * in Robolectric's sandbox, so they are cleared here before the activity starts.
 */
fun firstStart(activityRule: TestRule): TestRule = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        StandInServer.start()
        runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }
    }

    override fun after() = StandInServer.stop()
}).around(activityRule)

/** Agrees to the privacy terms on the splash and waits for the main screen's tabs. */
fun AndroidComposeTestRule<*, *>.agreeAndOpenMain() {
    // the splash asks once it has read the stored consent (DataStore, off the main thread)
    waitUntil(10_000) { onAllNodesWithText("同意").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("同意").performClick()
    // Without the server's config the splash waits up to 5 s for the ad SDK: the main looper's clock runs on meanwhile.
    waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); onAllNodesWithText("万年历").fetchSemanticsNodes().isNotEmpty() }
}
