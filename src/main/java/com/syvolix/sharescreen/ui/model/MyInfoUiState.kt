/*
 * Profile state starts with empty text fields, not saving, no error.
 */
package com.syvolix.sharescreen.ui.model

data class MyInfoUiState(
    val birthday: String = "",
    val zodiac: String = "",
    val constellation: String = "",
    val isSaving: Boolean = false,
    val error: String? = null
)
