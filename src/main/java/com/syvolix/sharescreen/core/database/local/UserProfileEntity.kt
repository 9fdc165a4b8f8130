/*
 * Stores a user's profile as a Room row in the user_profile table, keyed by id, with UserInfoDto's
 * fields except that isVip is a Boolean.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_profile")
data class UserProfileEntity(
    @PrimaryKey val id: Int,
    val nickname: String,
    val avatar: String,
    val isVip: Boolean,
    val vipName: String,
    val vipExpireDate: String,
    val ryUid: String,
    val jwwmUrl: String,
    val hbUrl: String?,
    val constellation: String?,
    val zodiac: String?,
    val birthday: String?,
    val currentStreak: Int?
)
