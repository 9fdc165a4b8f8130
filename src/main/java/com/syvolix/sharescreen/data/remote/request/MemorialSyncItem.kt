package com.syvolix.sharescreen.data.remote.request

import com.google.gson.annotations.SerializedName

/** 同步项 */
data class MemorialSyncItem(
    val name: String,
    @SerializedName("calendar_type") val calendarType: String?,
    @SerializedName("target_date") val targetDate: String,
    @SerializedName("target_time") val targetTime: String?,
    @SerializedName("remind_type") val remindType: String?,
    @SerializedName("remind_offset") val remindOffset: String?,
    @SerializedName("repeat_type") val repeatType: String?,
    val pinned: String,
    val note: String?,
    @SerializedName("repeat_interval") val repeatInterval: Int?,
    @SerializedName("repeat_unit") val repeatUnit: String?
)
