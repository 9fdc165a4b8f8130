/*
 * Holds one row's icon resource, label and tap handler for the account-management list.
 */
package com.syvolix.sharescreen.ui.screen

internal data class AccountActionItem(
    val iconRes: Int,
    val title: String,
    val onClick: () -> Unit
)
