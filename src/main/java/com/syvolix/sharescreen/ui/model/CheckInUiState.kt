/*
 * Immutable snapshot of the check-in screen, holding the loading flag, fetched status, error text
 * and reward dialog state.
 */
package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.CheckInStatusResponse

data class CheckInUiState(
    val isLoading: Boolean = false,
    val checkInStatus: CheckInStatusResponse? = null,
    val error: String? = null,
    val showRewardDialog: Boolean = false,
    val rewardMessage: String = ""
)
