/*
 * Carries coordinates; without SerializedName, Gson keys match the property names.
 */
package com.syvolix.sharescreen.data.remote.response

data class AddCityByGeoRequest(
    val longitude: Double,
    val latitude: Double
)
