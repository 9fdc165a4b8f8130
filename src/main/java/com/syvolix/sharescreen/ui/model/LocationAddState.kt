/*
 * States for adding a location: idle, locating, an error with a message, or success with a city
 * name.
 */
package com.syvolix.sharescreen.ui.model

sealed class LocationAddState {
    object Idle : LocationAddState()
    object Locating : LocationAddState()
    data class Error(val message: String) : LocationAddState()
    data class Success(val cityName: String) : LocationAddState()
}
