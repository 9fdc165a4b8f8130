/*
 * Detail screen state starts loading, with no memorial and no error.
 */
package com.syvolix.sharescreen.ui.model

data class MemorialDetailUiState(
    val isLoading: Boolean = true,
    val isDeleting: Boolean = false,
    val memorial: MemorialDetailItem? = null,
    val error: String? = null
)
