package com.syvolix.sharescreen

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.core.network.ServerSettings
import com.syvolix.sharescreen.data.dataStore
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The first view of the given type in a view tree. */
fun <T : View> viewIn(view: View, type: Class<T>): T? = type.takeIf { it.isInstance(view) }?.cast(view)
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewIn(g.getChildAt(it), type) } }

/** The page that the web page screen's WebView loaded: one that the stand-in server answers. */
fun AndroidComposeTestRule<*, out ComponentActivity>.loadedPage(): String {
    val url = shadowOf(viewIn(activity.window.decorView, WebView::class.java)!!).lastLoadedUrl
    assertTrue(url, url.startsWith(ServerSettings.baseUrl))
    assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
    return url
}

/** Taps the words of a link inside a text; the text must be measured for real (@GraphicsMode NATIVE). */
fun AndroidComposeTestRule<*, *>.tapLink(link: String) {
    val text = onNodeWithText(link, substring = true)
    val layout = ArrayList<TextLayoutResult>()
    text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
    text.performTouchInput { click(layout[0].getBoundingBox(layout[0].layoutInput.text.indexOf(link) + 1).center) }
}
