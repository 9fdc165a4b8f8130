/*
 * Immutable state for the city list screen, holding a loading flag, the stored city entities and
 * error text.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.core.database.local.CityEntity

data class CityManagementUiState(
    val isLoading: Boolean = false,
    val cities: List<CityEntity> = emptyList(),
    val error: String? = null
)
