/*
 * Starts the AMPS ad SDK and publishes the outcome through isInitialized. initialize first trusts
 * either its own flag or the SDK's reported status. If the ad app id from AppConfigManager is
 * still empty, it waits on the config flow and calls itself again. Otherwise it builds a config
 * with a restrictive privacy policy and hands it to AMPSSDK.init, whose callbacks set the flag. As
 * a javax.inject singleton, every caller that gets it through injection shares one flag and one
 * coroutine scope.
 */
package com.syvolix.sharescreen.utils

import android.content.Context
import android.util.Log
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import xyz.adscope.amps.AMPSSDK
import xyz.adscope.amps.common.AMPSEnum
import xyz.adscope.amps.common.AMPSError
import xyz.adscope.amps.config.AMPSPrivacyConfig
import xyz.adscope.amps.init.AMPSInitConfig
import xyz.adscope.amps.init.inter.IAMPSInitCallback

@Singleton
class SdkInitializationManager @Inject constructor(private val appConfigManager: AppConfigManager) {
    /**
     * Turns true on the success callback or when the SDK already reports success, and false on the
     * failure callback.
     */
    private val _isInitialized = MutableStateFlow(false)
    val isInitialized: StateFlow<Boolean> = _isInitialized.asStateFlow()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope; Main makes the retried
     * initialize call run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun initialize(context: Context) {
        // 如果已经初始化，则不再重复执行
        if (_isInitialized.value ||AMPSSDK.sdkInitStatus() == AMPSEnum.AMPSSDKInitStatus.AMPSAdSDKInitStatusSuccess) {
            _isInitialized.value = true
            return
        }
        // On a first start the server config may not have arrived yet: start once it brings the app id.
        if (appConfigManager.getAdAppId().isEmpty()) {
            scope.launch {
                // Suspends until a config arrives whose adAppId is non-empty; a null config passes
                // isNullOrEmpty as true, so it is skipped too.
                appConfigManager.appConfigState.first { !it?.adAppId.isNullOrEmpty() }
                // Re-enters from the top, so every check above runs again with the captured
                // context.
                initialize(context)
            }
            // Returning here keeps the SDK from being started with an empty app id.
            return
        }
        Log.e("amps_log_tag", "Starting AMPS SDK initialization..----------------.${appConfigManager.getAdAppId()}" )
        val ampsInitConfig =
            AMPSInitConfig.Builder()
                .setAppId(appConfigManager.getAdAppId())
                .setAppName("星屏")
                .openDebugLog(false)
                .setAMPSPrivacyConfig(object : AMPSPrivacyConfig() {
                    // 以下四项沿用 SDK 的默认设置
                    override fun isCanUsePhoneState(): Boolean = super.isCanUsePhoneState()

                    override fun isCanUseWifiState(): Boolean = super.isCanUseWifiState()

                    override fun isCanUseWriteExternal(): Boolean = super.isCanUseWriteExternal()

                    override fun isCanUseShakeAd(): Boolean = super.isCanUseShakeAd()

                    // Every override from here on returns false, refusing personalization and each
                    // listed identifier or data source.
                    override fun isSupportPersonalized(): Boolean = false

                    override fun isCanUseAndroidId(): Boolean = false

                    override fun isCanUseAppList(): Boolean = false

                    override fun isCanUseIP(): Boolean = false

                    override fun isCanUseLocation(): Boolean = false

                    override fun isCanUseMacAddress(): Boolean = false

                    override fun isCanUseOaid(): Boolean = false

                    override fun isCanUseRecordAudio(): Boolean = false

                    override fun isCanUseSimOperator(): Boolean = false
                })
                .build()

        // The application context is passed so the SDK does not keep an Activity alive.
        AMPSSDK.init(context.applicationContext, ampsInitConfig, object : IAMPSInitCallback {
            // SDK 初始化成功回调
            override fun successCallback() {
                Log.e("amps_log_tag", "AMPS SDK initialization successful.")
                // 更新初始化状态为 true
                _isInitialized.value = true
            }

            // SDK 初始化失败回调
            override fun failCallback(ampsError: AMPSError) {
                Log.i("amps_log_tag", "AMPS SDK initialization failed: $ampsError")
                // Resetting to false lets a later initialize call try again, unless the SDK itself
                // reports success.
                _isInitialized.value = false
            }
        })
    }
}
