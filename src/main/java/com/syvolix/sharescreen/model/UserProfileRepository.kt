/*
 * Connects the auth API to the local profile table. refreshUserProfile stores a successful fetch
 * through the DAO, which getUserProfileFlow observes, and clearUserProfile removes the stored
 * profile.
 */
package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.database.local.UserInfoDto
import com.syvolix.sharescreen.core.database.local.UserProfileDao
import com.syvolix.sharescreen.core.database.local.UserProfileEntity
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.AuthApiService
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/** The logged-in user's profile: kept in Room (`user_profile`), refreshed from `user_id_info`. */
@Singleton
class UserProfileRepository @Inject constructor(
    private val authApiService: AuthApiService,
    private val userProfileDao: UserProfileDao
) {
    fun getUserProfileFlow(): Flow<UserProfileEntity?> = userProfileDao.observeUserProfile()

    suspend fun refreshUserProfile(): ApiResponse<UserInfoDto> {
        val response = safeApiCallForBaseResponse { authApiService.getUserInfo() }
        // Only a Success is written. On Error the previously stored profile stays in the table and
        // remains visible to flow observers.
        if (response is ApiResponse.Success) userProfileDao.insertOrUpdate(response.data.toEntity())
        return response
    }

    suspend fun clearUserProfile() = userProfileDao.clear()
}

/**
 * isVip is true only when the server value is exactly 1, so 0 or 2 both map to false. The other
 * fields are copied unchanged.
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
