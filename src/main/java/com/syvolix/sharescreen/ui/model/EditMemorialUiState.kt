package com.syvolix.sharescreen.ui.model

/**
 * 编辑纪念日页UI状态
 */
data class EditMemorialUiState(
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val formState: EditMemorialFormState = EditMemorialFormState(),
    val error: String? = null,
    val screenTitle: String = "添加日子",
    val showPermissionGuidance: Boolean = false
)
