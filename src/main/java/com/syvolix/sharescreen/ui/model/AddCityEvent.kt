/*
 * One-off add-city screen events: go back with a refresh flag, or show a toast.
 */
package com.syvolix.sharescreen.ui.model

sealed class AddCityEvent {
    data class NavigateBack(val needsRefresh: Boolean) : AddCityEvent()
    data class ShowToast(val message: String) : AddCityEvent()
}
