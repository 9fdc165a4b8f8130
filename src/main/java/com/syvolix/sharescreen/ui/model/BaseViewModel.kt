/*
 * Gives subclasses a shared flow for auth events: they emit on _authEvent, and without replay only
 * collectors active at emit time receive them.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseViewModel : ViewModel() {
    private val TAG = this::class.java.simpleName
    protected val _authEvent = MutableSharedFlow<AuthEvent>()
    val authEvent: SharedFlow<AuthEvent> = _authEvent.asSharedFlow()
}
