/*
 * Binds one city to a click handler, logging a tracked click before passing that exact city to the
 * handler.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class CityTrackedClickAction(
    private val clickTracker: ClickTracker,
    private val onCityClick: (HotCityDto) -> Unit,
    private val city: HotCityDto,
) : () -> Unit {

    override fun invoke() {
        clickTracker.trackClick("weather_click_id_37")
        onCityClick(city)
    }
}
