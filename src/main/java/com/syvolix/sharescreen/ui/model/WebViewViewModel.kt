package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import com.syvolix.sharescreen.data.UserPreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * WebView page: pages that need the logged-in user get the token (null when logged out).
 */
@HiltViewModel
class WebViewViewModel @Inject constructor(
    userPrefsRepository: UserPreferencesRepository
) : ViewModel() {
    val userToken: Flow<String?> = userPrefsRepository.userTokenFlow
}
