/*
 * Input holders for use cases: two latitude/longitude pairs and one Activity reference.
 */
package com.syvolix.sharescreen.domain

import android.app.Activity

data class AddCityByGeoParams(val latitude: Double, val longitude: Double)

data class DailyForecastParams(val latitude: Double, val longitude: Double)

data class OneClickLoginParams(val activity: Activity)
