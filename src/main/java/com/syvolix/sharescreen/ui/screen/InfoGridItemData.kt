/*
 * Data for one info grid cell, with an optional title annotation.
 */
package com.syvolix.sharescreen.ui.screen

data class InfoGridItemData(
    val title: String,
    val titleAnnotation: String? = null,
    val value: String,
    val desc: String,
    val iconRes: Int
)
