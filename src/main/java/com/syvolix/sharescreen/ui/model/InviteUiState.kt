package com.syvolix.sharescreen.ui.model

/**
 * 邀请页面的 UI 状态。
 */
data class InviteUiState(
    val isLoading: Boolean = true,
    var posterUrl: String? = null,
    val error: String? = null
)
