/*
 * Gson fills this from the JSON keys "lunar" and "fortune", pairing both details.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class CalendarDetailDto(
    @SerializedName("lunar") val lunarInfo: LunarInfoDto,
    @SerializedName("fortune") val fortuneInfo: FortuneInfoDto
)
