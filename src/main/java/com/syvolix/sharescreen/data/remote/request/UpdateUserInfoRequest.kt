package com.syvolix.sharescreen.data.remote.request

/**
 * 更新用户信息请求
 *
 * @param birthday 生日
 * @param zodiac 生肖
 * @param constellation 星座
 */
data class UpdateUserInfoRequest(
    val birthday: String,
    val zodiac: String,
    val constellation: String
)
