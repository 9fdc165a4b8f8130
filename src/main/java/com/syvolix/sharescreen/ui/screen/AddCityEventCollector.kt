/*
 * Collects add-city events: a back event pops the navigation stack, and a toast event shows its
 * message as a short toast.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.AddCityEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AddCityEventCollector(
    private val navController: NavController,
    private val context: Context,
) : FlowCollector<AddCityEvent> {

    override suspend fun emit(value: AddCityEvent) {
        when (value) {
            is AddCityEvent.NavigateBack -> {
                if (value.needsRefresh) {
                    val prevEntry = navController.previousBackStackEntry
                    // Set on the previous entry before popping, so that screen finds the flag on
                    // return; with no previous entry nothing is set.
                    prevEntry?.savedStateHandle?.set("NEEDS_REFRESH_CITIES", true)
                }
                navController.popBackStack()
            }
            is AddCityEvent.ShowToast -> {
                Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
