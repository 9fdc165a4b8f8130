/* Stand-in for the Capturable library's 1.x controller (see dev.shreyaspatil.capturable.Capturable). */
package dev.shreyaspatil.capturable.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class CaptureController {
    private val _requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val requests: SharedFlow<Unit> = _requests

    fun capture() {
        _requests.tryEmit(Unit)
    }
}

@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }
