/*
 * Inflates the full-weather widget layout through its generated view binding. It checks that the
 * root and the forecast container carry the R ids, then inflates one forecast item into the
 * container through the item's own binding.
 */
package com.zaldalor.aagxsjpcall.databinding

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.zaldalor.aagxsjpcall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {
    @Test
    fun widgetLayoutInflatesThroughTheCommittedIds() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val binding = WidgetLayoutFullWeatherBinding.inflate(inflater)
        assertEquals(R.id.widget_root_layout, binding.root.id)
        assertNotNull(binding.root.findViewById(R.id.widget_forecast_container))
        // attachToParent = true adds the item to the container, which must then hold exactly one
        // child.
        WidgetForecastItemBinding.inflate(inflater, binding.widgetForecastContainer, true)
        assertEquals(1, binding.widgetForecastContainer.childCount)
    }
}
