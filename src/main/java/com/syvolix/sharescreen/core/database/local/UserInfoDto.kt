/*
 * Holds a user's profile and VIP data parsed from JSON by Gson; @SerializedName maps snake_case
 * keys such as is_vip onto the camelCase properties.
 */
package com.syvolix.sharescreen.core.database.local

import com.google.gson.annotations.SerializedName

/**
 * isVip is an Int here but a Boolean in UserProfileEntity.
 */
data class UserInfoDto(
    val nickname: String,
    val avatar: String,
    @SerializedName("is_vip")
    val isVip: Int,
    @SerializedName("vip_name")
    val vipName: String,
    @SerializedName("vip_exp_date")
    val vipExpireDate: String,
    val id: Int,
    @SerializedName("ry_uid")
    val ryUid: String,
    @SerializedName("jwwm_url")
    val jwwmUrl: String,
    @SerializedName("hb_url")
    val hbUrl: String?,
    val constellation: String?,
    val zodiac: String?,
    val birthday: String?,
    val currentStreak: Int?
)
