/*
 * Holds the "my profile" screen state as one immutable value. Both loading flags default to true
 * and the data fields to null, so a fresh instance means still loading with no dialogs shown.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import com.syvolix.sharescreen.domain.NextAnniversaryInfo

data class MyProfileUiState(
    val isLoadingProfile: Boolean = true,
    val userProfile: UserProfileEntity? = null,
    val isLoadingWeather: Boolean = true,
    val weatherSummary: WeatherSummaryDto? = null,
    val error: String? = null,
    /** 下一个最临近的纪念日 */
    val nextAnniversary: NextAnniversaryInfo? = null,
    val showManualAddDialog: Boolean = false,
    val showWidgetHelpDialog: Boolean = false
)
