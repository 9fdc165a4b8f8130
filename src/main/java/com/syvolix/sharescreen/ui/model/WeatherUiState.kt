/*
 * Whole weather screen state with one page per city, starting in initial loading with no pages,
 * error or anniversary info.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.domain.NextAnniversaryInfo

data class WeatherUiState(
    val isInitialLoading: Boolean = true,
    val pages: List<WeatherPageData> = emptyList(),
    val error: String? = null,
    val nextAnniversaryInfo: NextAnniversaryInfo? = null
)
