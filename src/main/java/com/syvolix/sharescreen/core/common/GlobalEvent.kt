package com.syvolix.sharescreen.core.common

/** Events broadcast app-wide through [GlobalEventBus]. */
sealed interface GlobalEvent {
    object ForceLogout : GlobalEvent
}
