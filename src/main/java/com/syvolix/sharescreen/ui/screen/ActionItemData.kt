/*
 * Holds one action's label text, icon resource id and click callback together.
 */
package com.syvolix.sharescreen.ui.screen

data class ActionItemData(
    val text: String,
    val iconRes: Int,
    val onClick: () -> Unit
)
