package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle each value being absent.
 */
data class AirNowDto(
    val aqi: String?,
    @SerializedName("pm2p5") val pm2p5: String?,
    val category: String?, // 优/良
    /*优秀:绿色。
    良好:黄色。
    轻度污染:橙色。
    中度污染:红色。
    重度污染:紫色。
    严重污染:褐红色。*/
    @SerializedName("level") val level: String?, // 等级颜色
    @SerializedName("color") val color: ColorDto?
)
