/*
 * Profile fields where zodiac and constellation default to a placeholder and birthday to null.
 */
package com.syvolix.sharescreen.ui.model

data class UserProfile(
    val zodiac: String = "待完善",
    val constellation: String = "待完善",
    val birthday: String? = null // 生日字段
)
