/*
 * Passes a city chosen from search results to the add-city view model's onCitySelected, for use as
 * a city callback.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.ui.model.AddCityViewModel

internal class SearchCitySelectedAction(
    private val viewModel: AddCityViewModel,
) : (HotCityDto) -> Unit {

    override fun invoke(city: HotCityDto) {
        viewModel.onCitySelected(city)
    }
}
