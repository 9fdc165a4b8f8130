/*
 * Click callback object that asks the view model to return to today.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.AlmanacViewModel

internal class ReturnToTodayClick(
    private val viewModel: AlmanacViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.returnToToday()
    }
}
