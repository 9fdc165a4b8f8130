/*
 * Binds one city so that a no-argument click callback can pass it to the given handler.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.data.remote.response.HotCityDto

internal class HotCityClickAction(
    private val onCityClick: (HotCityDto) -> Unit,
    private val city: HotCityDto,
) : () -> Unit {

    override fun invoke() {
        onCityClick(city)
    }
}
