package com.syvolix.sharescreen.data.remote.response

import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * 应用配置管理器
 * 统一管理服务端配置，提供轻量级的访问接口
 *
 * 使用方式：
 * appConfigManager.configState 获取完整配置
 * appConfigManager.isAdEnabled() 检查广告是否启用
 * appConfigManager.getAdAppId() 获取广告 App ID
 */
@Singleton
class AppConfigManager @Inject constructor(
    private val configRepository: ConfigRepository
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The scope is never cancelled
     * and lives as long as the singleton.
     */
    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val _configState = MutableStateFlow<AppConfigDto?>(null)

    /** 完整服务端配置（完整对象） */
    val configState: StateFlow<AppConfigDto?> = _configState.asStateFlow()

    /** 从 ConfigRepository 获取配置 Flow 并 StateFlow 化 */
    val appConfigState: StateFlow<AppConfigDto?> =
        configRepository.getAppConfigFlow().onEach { _configState.value = it }.stateIn(
            scope = managerScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    // ===== 支付配置 =====

    /**
     * 获取微信支付 App ID
     * @return 微信 App ID，未初始化时返回空字符串
     */
    fun getWxPayAppId(): String {
        // Until the eager collection emits a config, this returns the empty string.
        return appConfigState.value?.wxAppid ?: ""
    }

    // ===== 广告配置 =====

    /**
     * 检查广告是否启用
     * @return true 表示广告已启用，false 表示广告已禁用
     */
    fun isAdEnabled(): Boolean {
        // Only exactly 1 enables ads. A missing config or any other value counts as disabled.
        return appConfigState.value?.isShowAd == 1
    }

    /**
     * 获取广告 App ID
     * @return 广告 App ID
     */
    fun getAdAppId(): String {
        return appConfigState.value?.adAppId ?: ""
    }

    /**
     * 获取广告 Spread ID
     * @return 广告 Spread ID
     */
    fun getAdSpreadId(): String {
        return appConfigState.value?.adSpread ?: ""
    }

    /**
     * 获取首页广告次数
     * @return 广告次数（默认为0）
     */
    fun getHomeAdNum(): Int {
        // 0 while the config is unloaded or the field is null.
        return appConfigState.value?.home_ad_num ?: 0
    }

    /**
     * 获取插屏广告次数
     * @return 广告次数（默认为0）
     */
    fun getInterstitialAdNum(): Int {
        return appConfigState.value?.interstitial_ad_num ?: 0
    }

    /**
     * 获取广告展示时间（毫秒）
     * @return 广告展示时间（默认为60000）
     */
    fun getAdTime(): Int {
        // The server sends ad_time in seconds (60 by default); callers compare it with millisecond gaps.
        return (appConfigState.value?.ad_time ?: 60) * 1000
    }
}
