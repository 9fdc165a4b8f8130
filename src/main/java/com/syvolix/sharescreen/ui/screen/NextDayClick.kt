/*
 * Click callback object that moves the view model to the next day.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.ui.model.AlmanacViewModel

internal class NextDayClick(
    private val viewModel: AlmanacViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.nextDay()
    }
}
