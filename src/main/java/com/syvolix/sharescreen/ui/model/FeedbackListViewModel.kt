/*
 * Merges the cached feedback list, refresh progress and the last refresh error into one UiState. A
 * refresh starts as soon as the view model is created and can be repeated with refresh().
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.data.remote.response.FeedbackItemDto
import com.syvolix.sharescreen.model.FeedbackListRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 我的反馈: the cached history (shown at once) refreshed from the server. A failed refresh keeps the
 * cached list and reports the error beside it.
 */
@HiltViewModel
class FeedbackListViewModel @Inject constructor(
    private val feedbackListRepository: FeedbackListRepository
) : ViewModel() {

    private val isRefreshing = MutableStateFlow(false)
    private val refreshError = MutableStateFlow<ErrorState?>(null)

    /**
     * combine waits for a first emission from the cache query, and until then subscribers see
     * isLoading true. The upstream stays active for 5 seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<UiState<List<FeedbackItemDto>>> =
        combine(feedbackListRepository.getFeedbackHistory(), isRefreshing, refreshError) { list, loading, error ->
            UiState(isLoading = loading, data = list, error = error)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState(isLoading = true))

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            val response = feedbackListRepository.refreshFeedbackHistory()
            // Any response other than Error resets this to null, so a successful retry clears an
            // older error message.
            refreshError.value = (response as? ApiResponse.Error)?.let { ErrorState(it.code, it.message) }
            isRefreshing.value = false
        }
    }
}
