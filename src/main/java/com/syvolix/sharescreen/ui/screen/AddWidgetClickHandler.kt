/*
 * Adapts the view model's add-widget call into a function of a provider class, with the context
 * captured at construction.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.Context
import com.syvolix.sharescreen.ui.model.MyProfileViewModel

internal class AddWidgetClickHandler(
    private val viewModel: MyProfileViewModel,
    private val context: Context
) : (Class<*>) -> Unit {
    override fun invoke(providerClass: Class<*>) {
        viewModel.onAddWidgetClick(context, providerClass)
    }
}
