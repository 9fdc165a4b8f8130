package com.syvolix.sharescreen

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer

/**
 * The start: runs the real MyApplication and MainActivity under Robolectric against the stand-in server on
 * 127.0.0.1, makes the taps given in -Dlaunch.taps (texts separated by commas, e.g. 同意,万年历), prints the text
 * of the screen it shows (and of any dialog over it) and saves a screenshot of the activity to target/launch.png. Named so that the test run skips it:
 *   mvn -q -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.taps=同意
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun launch() {
        rule.waitForIdle()
        for (tap in System.getProperty("launch.taps", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            rule.waitUntil(10_000) { rule.onAllNodesWithText(tap).fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodesWithText(tap)[0].performClick()
            repeat(10) { Thread.sleep(100); rule.waitForIdle() }
        }
        // Lets work on other threads (disk, the server) finish and its results reach the screen.
        repeat((System.getProperty("launch.wait", "2000").toLong() / 100).toInt()) {
            Thread.sleep(100)
            rule.waitForIdle()
        }
        println("=== screen after taps [${System.getProperty("launch.taps", "")}] ===")
        // The activity's window and any dialog or sheet over it.
        val roots = rule.onAllNodes(isRoot(), useUnmergedTree = true)
        println(roots.printToString(maxDepth = 40))
        val file = File("target/launch.png")
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { StandInServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StandInServer.stop() }
    }
}
