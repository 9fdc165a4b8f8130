package com.syvolix.sharescreen.core.common

/** The login token and the device/app fields every request carries. */
interface IAppInfoProvider {
    suspend fun getToken(): String
    fun getDeviceId(): String
    fun getChannelId(): String
    fun getAppVersionName(): String
    fun getAppVersionCode(): String
    fun getShopName(): String
}
