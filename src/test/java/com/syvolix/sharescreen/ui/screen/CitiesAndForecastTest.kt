package com.syvolix.sharescreen.ui.screen

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.firstStart
import com.syvolix.sharescreen.ui.model.CityManagementViewModel
import java.time.Duration
import java.time.LocalDate
import org.burnoutcrew.reorderable.ItemPosition
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.Almanac
import stubs.server.Region

/** The weather tab's daily forecast, add city and city management, as a guest (cities in Room). */
@RunWith(RobolectricTestRunner::class)
class CitiesAndForecastTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    @get:Rule val start = firstStart(rule)

    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = rule.waitUntil(15_000) { shows(text) }

    private fun openAddCity() {
        rule.agreeAndOpenMain()
        rule.onNodeWithContentDescription("添加城市").performClick()
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("上海") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Adds 上海 to the seeded 北京, then opens city management in edit mode. */
    private fun editCitiesWithShanghaiAdded() {
        openAddCity()
        rule.onNode(hasText("上海") and hasClickAction()).performClick()
        waitForText("多日预报")
        rule.onNodeWithContentDescription("城市管理").performClick()
        waitForText("上海")
        rule.onNodeWithContentDescription("Edit").performClick()
    }

    private fun lastToast() = rule.waitUntil(15_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() != null }
        .let { ShadowToast.getTextOfLatestToast() }

    @Test
    fun dailyForecastShowsTheServersDaysAndSwitchesDay() {
        val days = Almanac.daily(Region(1, "北京", 39.904179, 116.407387, true), LocalDate.now())
        rule.agreeAndOpenMain()
        waitForText("多日预报")
        rule.onNodeWithText("多日预报").performScrollTo().performClick()

        waitForText("日间气温")
        val first = days[0]["fxDate"] as String
        waitForText(first.substring(4, 6) + "/" + first.substring(6))
        rule.onAllNodesWithText("${days[0]["tempDay"]}°")[0].assertExists()
        val second = days[1]["fxDate"] as String
        rule.onNodeWithText(second.substring(4, 6) + "/" + second.substring(6)).performClick()
        waitForText("${days[1]["tempNight"]}°")
        rule.onNodeWithContentDescription("返回").performClick()
        waitForText("多日预报")
    }

    @Test
    fun searchedCityJoinsThePagerAndCityManagement() {
        openAddCity()
        rule.onNode(hasSetTextAction()).performTextInput("杭")
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("杭州") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("杭州") and hasClickAction()).performClick()

        waitForText("多日预报")
        // the share card is a second compose root
        rule.onNode(isRoot() and hasAnyDescendant(hasContentDescription("添加城市"))).performTouchInput { swipeLeft() }
        waitForText("杭州")
        rule.onNodeWithContentDescription("城市管理").performClick()
        waitForText("管理城市")
        rule.waitUntil(15_000) { shows("北京") && shows("杭州") }
    }

    @Test
    fun duplicateHotCityIsRefused() {
        openAddCity()
        rule.onNode(hasText("北京") and hasClickAction()).performClick()
        assertEquals("该城市已添加，不需要重复添加", lastToast())
        rule.onNodeWithText("热门城市").assertExists()
    }

    @Test
    fun cityManagementDeletesButKeepsOne() {
        editCitiesWithShanghaiAdded()
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithContentDescription("Delete")[0].performClick()
        // the deletion is saved (the view model marks the cities for a refresh) before the last one is tried
        rule.waitUntil(5_000) { cityManagementViewModel().savedStateHandle.get<Boolean>("NEEDS_REFRESH_CITIES") == true && !shows("北京") }
        rule.onNodeWithContentDescription("Delete").performClick()
        assertEquals("请至少保留一个城市", lastToast())

        rule.onNodeWithText("完成").performClick()
        // saving ends edit mode once Room has the order; Close while still editing only cancels the edit
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitUntil(30_000) { shows("多日预报") && shows("上海") }
        assertEquals(false, shows("北京"))
    }

    /**
     * A drag on the handle cannot be simulated here: the handle hands the drag to the list through a channel, and the
     * test's unconfined effect dispatcher resumes the list inside the same event, so it sees the slop move the handle
     * consumed and cancels. The move goes in through the screen's onMove target (its view model on the nav entry).
     */
    @Test
    fun movedCityOrderIsSavedAndLeadsThePager() {
        editCitiesWithShanghaiAdded()
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Drag Handle").fetchSemanticsNodes().size == 2 }
        val viewModel = cityManagementViewModel()
        rule.runOnUiThread { viewModel.onMoveCity(ItemPosition(1, null), ItemPosition(0, null)) }
        rule.waitUntil(5_000) { rule.onNodeWithText("上海").fetchSemanticsNode().boundsInRoot.top < rule.onNodeWithText("北京").fetchSemanticsNode().boundsInRoot.top }

        rule.onNodeWithText("完成").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Edit").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitUntil(30_000) { shows("多日预报") && shows("上海") && !shows("北京") }
    }

    private fun cityManagementViewModel(): CityManagementViewModel {
        val store = rule.activity.viewModelStore
        val nav = store.keys().map { store[it] }.first { it?.javaClass?.simpleName == "NavControllerViewModel" }!!
        val stores = nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<*, *>
        return stores.values.map { it as ViewModelStore }.flatMap { s -> s.keys().map { s[it] } }.filterIsInstance<CityManagementViewModel>().single()
    }

    /** The first tap asks for the location permission; once it is granted, the next tap locates. */
    @Test
    fun locateAddsTheNearestRegion() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val system = shadowOf(app.getSystemService(LocationManager::class.java))
        system.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        openAddCity()
        // No one answers the notification request made at start here, and while it is open the system cancels any
        // later request (an empty result, which locates): the user answers it first, so only the second tap locates
        val activity = shadowOf(rule.activity)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        rule.onNode(hasText("定位") and hasClickAction()).performClick()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        rule.onNode(hasText("定位") and hasClickAction()).performClick()
        assertEquals(false, shows("无法开启定位"))
        // AMap (no network here) falls back to the system GPS provider; a fresh fix each round, as the service drops
        // fixes that come faster than AMap asked for
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            system.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 31.2; longitude = 121.4; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shows("多日预报")
        }
        rule.onNode(isRoot() and hasAnyDescendant(hasContentDescription("添加城市"))).performTouchInput { swipeLeft() }
        waitForText("上海")
    }
}
