/*
 * Keeps the check-in screen state in one StateFlow and updates it from two use cases. Creating the
 * view model starts a status load. performCheckIn runs the check-in and, on success, starts a
 * fresh status load and may raise a reward dialog, which dismissRewardDialog clears. Every change
 * goes through update with copy, so fields a step does not name keep their previous values.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syvolix.sharescreen.domain.DoCheckInUseCase
import com.syvolix.sharescreen.domain.GetCheckInStatusUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CheckInViewModel @Inject constructor(
    private val getCheckInStatusUseCase: GetCheckInStatusUseCase,
    private val doCheckInUseCase: DoCheckInUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(CheckInUiState())
    val uiState: StateFlow<CheckInUiState> = _uiState.asStateFlow()

    init {
        loadStatus()
    }

    fun loadStatus() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // Each emitted Result ends loading. Success also clears any earlier error, while
            // failure keeps the previously loaded status.
            getCheckInStatusUseCase(Unit).collect { result ->
                 result.onSuccess { status ->
                    _uiState.update { it.copy(isLoading = false, checkInStatus = status, error = null) }
                }
                result.onFailure { error ->
                    _uiState.update { it.copy(isLoading = false, error = error.message) }
                }
            }
        }
    }

    fun performCheckIn() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            doCheckInUseCase(Unit).collect { result ->
                result.onSuccess { response ->
                    loadStatus() // 重新获取状态
                    if (response.rewards.justReached.isNotEmpty()) {
                        // For example, a justReached of [7, 30] puts "7, 30" into the message.
                        val reachedDaysStr = response.rewards.justReached.joinToString(", ")
                        _uiState.update {
                            it.copy(
                                showRewardDialog = true,
                                rewardMessage = "恭喜你达成 $reachedDaysStr 天签到！"
                            )
                        }
                    }
                }
                // Failure leaves status and reward fields untouched. Because Throwable.message may
                // be null, error can end up null.
                result.onFailure { error ->
                    _uiState.update { it.copy(isLoading = false, error = error.message) }
                }
            }
        }
    }

    fun dismissRewardDialog() {
        _uiState.update { it.copy(showRewardDialog = false, rewardMessage = "") }
    }
}
