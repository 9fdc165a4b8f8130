package com.syvolix.sharescreen

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
 * of the screen it shows and saves a screenshot to target/launch.png. Named so that the test run skips it:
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
            rule.waitForIdle()
        }
        Thread.sleep(System.getProperty("launch.wait", "1500").toLong())
        rule.waitForIdle()
        println("=== screen after taps [${System.getProperty("launch.taps", "")}] ===")
        // every root: screens that capture a card for sharing host it in a second compose root
        println(rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 40))
        val file = File("target/launch.png")
        file.outputStream().use { rule.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { StandInServer.start() }
        @JvmStatic @AfterClass fun stopServer() { StandInServer.stop() }
    }
}
