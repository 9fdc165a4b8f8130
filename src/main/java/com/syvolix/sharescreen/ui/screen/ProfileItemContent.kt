/*
 * Builds the composable for one lazy-list item that shows the profile header above the action
 * grid, reading the profile and token states inside the lambda.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.MyProfileUiState
import com.syvolix.sharescreen.utils.point.ClickTracker

/**
 * Holds State objects rather than values, so reading .value inside content lets recomposition pick
 * up new profile or token data; the header's click actions are created anew on each composition.
 */
internal class ProfileItemContent(
    private val appNavController: NavController,
    private val uiState: State<MyProfileUiState>,
    private val clickTracker: ClickTracker,
    private val userToken: State<String?>
) {
    // Header plus action grid shown as a single item of the profile list
    val content: @Composable LazyItemScope.() -> Unit = {
        ProfileHeader(
            uiState.value.userProfile,
            OpenSettingsAction(clickTracker, appNavController),
            OpenAuthGraphAction(clickTracker, appNavController)
        )
        ActionGrid(
            appNavController,
            userToken.value,
            uiState.value.userProfile,
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
    }
}
