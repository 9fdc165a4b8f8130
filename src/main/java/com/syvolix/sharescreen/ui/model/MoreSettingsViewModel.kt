package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.domain.DeleteAccountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 设置 / 账户管理: both ways out of the account end in [GlobalEvent.ForceLogout], which MainActivity
 * handles (clears the local user data and restarts).
 */
@HiltViewModel
class MoreSettingsViewModel @Inject constructor(
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val eventBus: GlobalEventBus
) : ViewModel() {

    fun performLogout() {
        viewModelScope.launch { eventBus.postEvent(GlobalEvent.ForceLogout) }
    }

    /** Logs out only once the server has deleted the account; a failure leaves the user logged in. */
    fun performDeleteAccount() {
        viewModelScope.launch {
            deleteAccountUseCase(Unit).collect { result ->
                result.onSuccess { eventBus.postEvent(GlobalEvent.ForceLogout) }
                    .onFailure { Log.e("MoreSettingsViewModel", "Delete account failed", it) }
            }
        }
    }
}
