/*
 * Click callback object that moves the view model to the previous day.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.AlmanacViewModel

internal class PreviousDayClick(
    private val viewModel: AlmanacViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.previousDay()
    }
}
