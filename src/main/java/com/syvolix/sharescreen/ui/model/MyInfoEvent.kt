/*
 * Save outcomes, either success or failure, each carrying one message string.
 */
package com.syvolix.sharescreen.ui.model

sealed class MyInfoEvent {
    data class SaveSuccess(val message: String) : MyInfoEvent()
    data class SaveFailure(val message: String) : MyInfoEvent()
}
