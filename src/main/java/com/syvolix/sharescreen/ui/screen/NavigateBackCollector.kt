/*
 * Flow collector for detail screen events that pops the navigation back stack when a NavigateBack
 * event arrives.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.MemorialDetailEvent
import kotlinx.coroutines.flow.FlowCollector

private class NavigateBackCollector<T>(private val navController: NavController) : FlowCollector<MemorialDetailEvent> {
    override suspend fun emit(value: MemorialDetailEvent) {
        // Other event types are ignored.
        if (value is MemorialDetailEvent.NavigateBack) {
            navController.popBackStack()
        }
    }
}
