package com.syvolix.sharescreen.ui.model

data class OneClickLoginUiState(val isLoading: Boolean = false)
