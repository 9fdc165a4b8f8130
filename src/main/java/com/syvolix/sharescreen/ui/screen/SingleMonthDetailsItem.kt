/*
 * Shows the details panel for the selected date. It passes almanac data, fortune data, navigation
 * and the active profile through to the panel. Fortune data and profile may still be null when the
 * panel is drawn.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.syvolix.sharescreen.ui.model.LocalAlmanacData
import com.syvolix.sharescreen.ui.model.NetworkFortuneData
import com.syvolix.sharescreen.ui.model.ProfileState

import java.time.LocalDate

class SingleMonthDetailsItem(
    private val localAlmanacData: LocalAlmanacData?,
    private val networkFortuneData: NetworkFortuneData?,
    private val selectedDate: LocalDate,
    private val appNavController: NavController,
    private val profileState: ProfileState?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Nothing is drawn while local almanac data is null.
        localAlmanacData?.let {
            DetailsPanel(
                currentAlmanacData = it,
                networkFortuneData = networkFortuneData,
                selectedDate = selectedDate,
                appNavController = appNavController,
                activeProfile = profileState
            )
        }
    }
}
