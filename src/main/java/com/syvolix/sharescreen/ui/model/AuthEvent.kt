/*
 * Auth outcomes: success or failure text, a loading signal, or home navigation.
 */
package com.syvolix.sharescreen.ui.model

sealed class AuthEvent {
    data class Success(val message: String) : AuthEvent()
    data class Failure(val message: String) : AuthEvent()
    object Loading : AuthEvent()
    object NavigateToHome : AuthEvent()
}
