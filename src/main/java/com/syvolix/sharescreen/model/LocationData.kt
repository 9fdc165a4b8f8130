/*
 * Holds a coordinate pair plus optional place names from country down to street, with address
 * text.
 */
package com.syvolix.sharescreen.model

data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val country: String?,
    val province: String?,
    val city: String?,
    val district: String?,
    val street: String?,
    val address: String?,
    val description: String?
)
