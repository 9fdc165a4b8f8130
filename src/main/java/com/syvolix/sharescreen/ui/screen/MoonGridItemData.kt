/*
 * Data for one grid cell: title, value text and icon resource.
 */
package com.syvolix.sharescreen.ui.screen

data class MoonGridItemData(
    val title: String,
    val value: String,
    val iconRes: Int
)
