/*
 * Events for going back (optionally flagging a refresh), showing a toast, or requesting
 * exact-alarm permission.
 */
package com.syvolix.sharescreen.ui.model

sealed class EditMemorialEvent {
    data class NavigateBack(val needsRefresh: Boolean = false) : EditMemorialEvent()
    data class ShowToast(val message: String) : EditMemorialEvent()
    object RequestExactAlarmPermission : EditMemorialEvent()
}
