/*
 * Defines one-time profile screen events: showing a toast or opening a web view.
 */
package com.syvolix.sharescreen.ui.model

sealed class MyProfileEvent {
    data class ShowToast(val message: String) : MyProfileEvent()
    data class NavigateToWebView(val url: String, val title: String) : MyProfileEvent()
}
