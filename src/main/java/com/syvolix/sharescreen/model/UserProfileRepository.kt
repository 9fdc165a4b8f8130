package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.database.local.UserInfoDto
import com.syvolix.sharescreen.core.database.local.UserProfileEntity

/**
 * Only an isVip of exactly 1 becomes true; any other value, such as 0 or 2, becomes false.
 */
fun UserInfoDto.toEntity() = UserProfileEntity(
    id               = id,
    nickname         = nickname,
    avatar           = avatar,
    isVip            = isVip == 1,
    vipName          = vipName,
    vipExpireDate    = vipExpireDate,
    ryUid            = ryUid,
    jwwmUrl          = jwwmUrl,
    hbUrl            = hbUrl,
    constellation    = constellation,
    zodiac           = zodiac,
    birthday         = birthday,
    currentStreak    = currentStreak
)
