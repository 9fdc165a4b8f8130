/*
 * Gson maps one memorial reminder from JSON into these nullable fields. Annotated properties take
 * their snake_case keys, and the rest read keys matching their own names.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key absent from the JSON stays null. nextRemindAt is Any?, so
 * Gson stores whatever JSON type arrives there, such as a string, number or object.
 */
data class MemorialDto(
    @SerializedName("calendar_type")
    val calendarType: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    val id: Long? = null,
    val name: String? = null,
    @SerializedName("next_remind_at")
    val nextRemindAt: Any? = null,
    val note: String? = null,
    val pinned: Boolean? = null,
    @SerializedName("remind_offset")
    val remindOffset: Long? = null,
    @SerializedName("remind_type")
    val remindType: String? = null,
    @SerializedName("repeat_interval")
    val repeatInterval: Int? = null,
    @SerializedName("repeat_type")
    val repeatType: String? = null,
    @SerializedName("repeat_unit")
    val repeatUnit: String? = null,
    @SerializedName("target_date")
    val targetDate: String? = null,
    @SerializedName("target_time")
    val targetTime: String? = null,
    val uid: Long? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
