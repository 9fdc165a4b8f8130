package com.syvolix.sharescreen.data.remote.request

import com.google.gson.annotations.SerializedName

/** 添加纪念日请求 */
data class AddMemorialRequest(
    @SerializedName("calendar_type") val calendarType: String?,
    val name: String,
    val note: String?,
    val pinned: String?,
    @SerializedName("remind_offset") val remindOffset: String?,
    @SerializedName("remind_type") val remindType: String?,
    @SerializedName("repeat_interval") val repeatInterval: Int?,
    @SerializedName("repeat_type") val repeatType: String?,
    @SerializedName("repeat_unit") val repeatUnit: String?,
    @SerializedName("target_date") val targetDate: String,
    @SerializedName("target_time") val targetTime: String?
)
