/*
 * Keeps the feedback form in one StateFlow and sends one-off results through a buffered channel.
 * Each picked image is uploaded right away and stored with its returned URL, and submit sends the
 * trimmed text plus those URLs.
 */
package com.syvolix.sharescreen.ui.model

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase
import com.syvolix.sharescreen.domain.UploadImageUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 问题反馈: the text, the picked images (each uploaded as soon as it is picked) and the submit.
 */
@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val uploadImageUseCase: UploadImageUseCase,
    private val submitFeedbackUseCase: SubmitFeedbackUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(FeedbackUiState())
    val uiState: StateFlow<FeedbackUiState> = _uiState.asStateFlow()

    /**
     * A buffered channel read through receiveAsFlow delivers each event once to one collector and
     * holds events sent while no screen is collecting.
     */
    private val _events = Channel<FeedbackEvent>(Channel.BUFFERED)
    val events: Flow<FeedbackEvent> = _events.receiveAsFlow()

    fun onContentChange(content: String) {
        _uiState.update { it.copy(content = content) }
    }

    fun addImage(uri: Uri) {
        viewModelScope.launch {
            _uiState.update { it.copy(isUploading = true) }
            // Only a successful upload adds the image, so the list holds URLs in completion order.
            // A failed upload adds nothing and emits a Failure with a fallback text.
            uploadImageUseCase(uri).collect { result ->
                result.onSuccess { url -> _uiState.update { it.copy(images = it.images + FeedbackImage(uri, url)) } }
                    .onFailure { _events.send(FeedbackEvent.Failure(it.message ?: "图片上传失败")) }
            }
            _uiState.update { it.copy(isUploading = false) }
        }
    }

    fun removeImage(image: FeedbackImage) {
        _uiState.update { it.copy(images = it.images - image) }
    }

    fun submit() {
        // The state is read once here; the request below uses this snapshot, not edits made while
        // it runs.
        val state = _uiState.value
        if (state.isSubmitting) return
        viewModelScope.launch {
            // Whitespace-only text, such as three spaces, fails here with no request; otherwise "
            // app crashes  " is sent as "app crashes".
            if (state.content.isBlank()) {
                _events.send(FeedbackEvent.Failure("请填写您需要反馈的问题"))
                return@launch
            }
            _uiState.update { it.copy(isSubmitting = true) }
            submitFeedbackUseCase(SubmitFeedbackRequest(FEEDBACK_TYPE, state.content.trim(), state.images.map { it.url }))
                .collect { result ->
                    result.onSuccess { _events.send(FeedbackEvent.Submitted) }
                        .onFailure { _events.send(FeedbackEvent.Failure(it.message ?: "提交失败，请重试")) }
                }
            // Reset after the flow completes, on success or failure; the text and images are left
            // as they were.
            _uiState.update { it.copy(isSubmitting = false) }
        }
    }

    private companion object {
        /** The page is "问题反馈", the server's feedback type 2. */
        const val FEEDBACK_TYPE = 2
    }
}
