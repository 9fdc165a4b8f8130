/*
 * Forwards each new search query text to the add-city view model's onSearchQueryChanged.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.AddCityViewModel

internal class SearchQueryChangedAction(
    private val viewModel: AddCityViewModel,
) : (String) -> Unit {

    override fun invoke(query: String) {
        viewModel.onSearchQueryChanged(query)
    }
}
