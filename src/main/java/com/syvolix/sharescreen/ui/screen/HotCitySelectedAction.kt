/*
 * Forwards a selected city to the add-city view model's onCitySelected, so it can be passed
 * wherever a city callback is expected.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.ui.model.AddCityViewModel

internal class HotCitySelectedAction(
    private val viewModel: AddCityViewModel,
) : (HotCityDto) -> Unit {

    override fun invoke(city: HotCityDto) {
        viewModel.onCitySelected(city)
    }
}
