/*
 * Supplies app, device and token values through IAppInfoProvider. The token comes from the
 * injected preferences repository, version data from the package manager, and device fields from
 * Build constants.
 */
package com.syvolix.sharescreen.core.network.data

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.syvolix.sharescreen.core.common.IAppInfoProvider
import com.syvolix.sharescreen.data.UserPreferencesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton // 确保是单例
class AppInfoProviderImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val userPrefsRepository: UserPreferencesRepository // 注入 Repo 用于读取 Token
) : IAppInfoProvider {

    /**
     * Must be called from a coroutine, because the repository read suspends.
     */
    override suspend fun getToken(): String {
        // 读取认证 Token，为空时返回空字符串
        return userPrefsRepository.getUserToken() ?: ""
    }

    override fun getDeviceId(): String {
        return Build.MODEL // 返回设备型号作为 ID
    }

    /**
     * Fixed value, identical on every call and every device.
     */
    override fun getChannelId(): String {
        return "201"
    }

    override fun getAppVersionName(): String {
        return try {
            // A null versionName also falls back to Unknown, so callers never receive null.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "Unknown"
        }
    }

    override fun getAppVersionCode(): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 on, longVersionCode folds versionCodeMajor into the high 32 bits; with
            // no major set, versionCode 42 yields "42".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "0"
        }
    }

    override fun getShopName(): String {
        return Build.MANUFACTURER // 返回制造商
    }
}
