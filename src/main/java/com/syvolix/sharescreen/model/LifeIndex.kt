/*
 * Pairs a named life index with its level text and icon resource.
 */
package com.syvolix.sharescreen.model

data class LifeIndex(
    val name: String,
    val level: String,
    val iconRes: Int
)
