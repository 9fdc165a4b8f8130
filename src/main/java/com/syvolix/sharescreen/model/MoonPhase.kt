/*
 * Holds moon phase name, illumination percentage, moonset text and a next-full-moon count.
 */
package com.syvolix.sharescreen.model

data class MoonPhase(
    val name: String,
    val illumination: Int,
    val moonset: String,
    val nextFullMoon: Int
)
