package com.syvolix.sharescreen.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.MyApplication
import com.syvolix.sharescreen.utils.LunarCalendarUtil
import com.zaldalor.aagxsjpcall.R
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Almanac
import stubs.server.Region
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Before fun setUp() {
        StandInServer.start()
        // WorkManager keeps its instance in statics that outlive one test in Robolectric's sandbox: drop it and
        // initialise WorkManager with the app's own configuration (its HiltWorkerFactory), as the app does on demand.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // Both fields are static, hence the null receiver. Clearing them lets initialize below
            // run again instead of finding WorkManager already set up.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(app, app.workManagerConfiguration)
    }

    @After fun tearDown() = StandInServer.stop()

    /**
     * single() throws unless exactly one work item is registered under that unique name.
     */
    private fun work(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()

    /** The work runs on WorkManager's threads and reports back on the main looper, which the test idles. */
    private fun waitFor(condition: () -> Boolean) {
        // 300 rounds with 50 ms sleeps bound the wait at roughly 15 seconds plus idling time. The
        // final assert gives the condition one last check.
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("timed out", condition())
    }

    @Test fun placingAWidgetDrawsTheServersWeatherAndItsTapOpensTheApp() {
        // The database seeds Beijing in the background when it is first opened.
        val cities = EntryPointAccessors.fromApplication(app, HiltWorkerFactoryEntryPoint::class.java).cityDao()
        waitFor { runBlocking { cities.getAllCities() }.isNotEmpty() }

        val id = widgets.createWidget(TimeWeatherWidgetProvider::class.java, R.layout.widget_layout_time_weather)
        waitFor { work("immediateTimeWidgetUpdate").state == WorkInfo.State.SUCCEEDED }
        // The periodic work must still be pending or running after the immediate update has
        // succeeded.
        assertFalse(work("timeWeatherWidgetUpdateWork").state.isFinished)

        val temp = (Almanac.summary(Region(1, "北京", 39.904179, 116.407387, true), LocalDateTime.now())
            ["weather_now"] as Map<*, *>)["temp"]
        val view = widgets.getViewFor(id)
        assertEquals("北京 | $temp°", view.findViewById<TextView>(R.id.widget_city_temp)!!.text.toString())
        val date = view.findViewById<TextView>(R.id.widget_date)!!.text.toString()
        // The date line must begin with today's full lunar date followed by ' | '; the rest is not
        // checked.
        assertTrue(date, date.startsWith(LunarCalendarUtil.getFullLunarDate(LocalDate.now()) + " | "))

        view.findViewById<android.view.View>(R.id.widget_root_layout)!!.performClick()
        // The tap must start MainActivity, as read from the shadow application's queue of started
        // activities.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test fun theFullWidgetShowsItsFiveForecastDaysSideBySide() {
        val cities = EntryPointAccessors.fromApplication(app, HiltWorkerFactoryEntryPoint::class.java).cityDao()
        waitFor { runBlocking { cities.getAllCities() }.isNotEmpty() }
        val id = widgets.createWidget(FullWeatherWidgetProvider::class.java, R.layout.widget_layout_full_weather)
        waitFor { work("immediateFullWidgetUpdate").state == WorkInfo.State.SUCCEEDED }

        // The placing enqueues two updates, whose views Robolectric applies on the workers' threads at once; a host
        // draws the last update anew, laid out at the size the widget's info asks for (250dp x 110dp).
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id)
        val view = widgets.getViewFor(id)
        val density = app.resources.displayMetrics.density
        // Converts 250 x 110 dp to pixels at the sandbox density, truncated to whole pixels; at
        // density 1.0 that is 250 x 110.
        val (width, height) = (250 * density).toInt() to (110 * density).toInt()
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val row = view.findViewById<ViewGroup>(R.id.widget_forecast_container)!!
        assertEquals(5, row.childCount)
        var left = 0
        for (i in 0 until 5) {
            val item = row.getChildAt(i)
            // Each day must start at or after the previous day's right edge, have a positive width
            // and end within the row, so the five sit side by side without overlap.
            assertTrue("day $i at ${item.left}..${item.right}", item.left >= left && item.right > item.left && item.right <= row.width)
            left = item.right
            // Day 0 reads 今天. Every later day shows today plus i days as two-digit month and day
            // joined by a dash.
            assertEquals(if (i == 0) "今天" else LocalDate.now().plusDays(i.toLong()).format(DateTimeFormatter.ofPattern("MM-dd")),
                item.findViewById<TextView>(R.id.forecast_day)!!.text.toString())
            assertTrue(item.findViewById<ImageView>(R.id.forecast_icon)!!.drawable != null)
            // The range is two integers, either possibly negative, each with a degree sign, joined
            // by ~, as in -3°~5°.
            assertTrue(item.findViewById<TextView>(R.id.forecast_temp)!!.text.matches(Regex("-?\\d+°~-?\\d+°")))
        }
    }

    @Test fun disablingTheLastWidgetCancelsItsPeriodicWork() {
        widgets.createWidget(OfficeWidgetProvider::class.java, R.layout.widget_layout_office)
        assertFalse(work("officeWidgetUpdateWork").state.isFinished)

        // Delivers the disable broadcast straight to a fresh provider instance, the broadcast
        // Android sends when the last widget of a provider is removed.
        OfficeWidgetProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        waitFor { work("officeWidgetUpdateWork").state == WorkInfo.State.CANCELLED }
    }
}
