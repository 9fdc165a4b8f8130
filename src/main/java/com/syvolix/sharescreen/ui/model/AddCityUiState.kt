/*
 * Immutable add-city screen snapshot whose defaults describe an idle screen with no cities,
 * results, error or query.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.HotCityDto

data class AddCityUiState(
    val isLoading: Boolean = false,
    val isSearching: Boolean = false,
    val hotCities: List<HotCityDto> = emptyList(),
    val searchResults: List<HotCityDto> = emptyList(),
    val noResultsFound: Boolean = false,
    val error: String? = null,
    val searchQuery: String = ""
)
