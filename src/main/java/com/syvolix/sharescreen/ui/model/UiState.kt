package com.syvolix.sharescreen.ui.model

data class UiState<T>(
    val isLoading: Boolean = false,
    val data: T? = null,
    val error: ErrorState? = null
)

data class ErrorState(val code: Int?, val message: String?)
