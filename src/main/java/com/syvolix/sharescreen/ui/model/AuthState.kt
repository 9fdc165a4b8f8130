/*
 * Login status as three singletons: undetermined, signed in or signed out.
 */
package com.syvolix.sharescreen.ui.model

sealed class AuthState {
    object Unknown : AuthState()
    object Authenticated : AuthState()
    object Unauthenticated : AuthState()
}
