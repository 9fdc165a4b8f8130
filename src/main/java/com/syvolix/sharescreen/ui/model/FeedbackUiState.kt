package com.syvolix.sharescreen.ui.model

import android.net.Uri

/**
 * The feedback form. Each image keeps the picked local uri (for its thumbnail) and the URL the
 * upload returned (what the submit sends).
 */
data class FeedbackUiState(
    val content: String = "",
    val images: List<FeedbackImage> = emptyList(),
    val isUploading: Boolean = false,
    val isSubmitting: Boolean = false
)

data class FeedbackImage(val uri: Uri, val url: String)
