package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import com.syvolix.sharescreen.data.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * "关于我们" page: the screen hands the login token to its footer links.
 */
@HiltViewModel
class AboutUsViewModel @Inject constructor(
    userPrefsRepository: UserPreferencesRepository
) : ViewModel() {
    val userToken: Flow<String?> = userPrefsRepository.userTokenFlow
}
