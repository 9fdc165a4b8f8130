package com.syvolix.sharescreen.core.common

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The Global Event Bus.
 *
 * - It is a Singleton scoped to the application's lifecycle.
 * - It uses a SharedFlow to broadcast events to multiple subscribers (HOTs).
 *
 * Usage:
 * - To post an event from a Repository: `eventBus.postEvent(GlobalEvent.ForceLogout)`
 * - To listen for an event in a ViewModel: `eventBus.events.collect { ... }`
 */
@Singleton
class GlobalEventBus @Inject constructor() {

    /**
     * With no replay, an event posted while nothing is collecting is dropped, and a later
     * subscriber never sees it.
     */
    private val _events = MutableSharedFlow<GlobalEvent>(
        // No replay; one slot of extra buffer so emitting does not suspend immediately.
        extraBufferCapacity = 1
    )

    /**
     * The public, read-only flow of global events.
     */
    val events: SharedFlow<GlobalEvent> = _events.asSharedFlow()

    /**
     * Posts a new event to the bus.
     *
     * @param event The event to post.
     */
    suspend fun postEvent(event: GlobalEvent) {
        // This suspends only when the single buffer slot is full because a collector has not yet
        // taken the previous event.
        _events.emit(event)
    }
}
