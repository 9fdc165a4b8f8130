/*
 * Holds one grid cell's title, value text and icon resource id.
 */
package com.syvolix.sharescreen.ui.screen

data class WindGridItemData(
    val title: String,
    val value: String,
    val iconRes: Int,
)
