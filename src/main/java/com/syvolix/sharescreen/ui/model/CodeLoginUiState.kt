/*
 * Code-login screen state: just a loading flag, false until set.
 */
package com.syvolix.sharescreen.ui.model

data class CodeLoginUiState(val isLoading: Boolean = false)
