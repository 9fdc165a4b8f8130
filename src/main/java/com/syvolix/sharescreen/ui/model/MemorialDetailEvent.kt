/*
 * Events for the memorial detail screen; NavigateBack is its only case.
 */
package com.syvolix.sharescreen.ui.model

sealed class MemorialDetailEvent {
   data object NavigateBack : MemorialDetailEvent()
}
