/*
 * Sets up dependency injection, activity lifecycle callbacks and WorkManager's worker factory, and
 * splits third-party SDK setup into two stages. onCreate only pre-initializes Umeng and registers
 * the lifecycle manager; the rest waits for initializeThirdPartySDKsAfterAgreement, called once
 * the user accepts the privacy agreement. That method runs once per process: it starts the network
 * utilities and click tracking, completes Umeng init, records AMap privacy consent and hands the
 * remaining SDKs to SdkInitializationManager.
 */
package com.syvolix.sharescreen

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.WorkerFactory
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import com.syvolix.sharescreen.utils.AppLifecycleManager
import com.syvolix.sharescreen.utils.SdkInitializationManager
import com.syvolix.sharescreen.utils.point.NetworkUtils
import com.syvolix.sharescreen.utils.point.ViewClickTracker
import com.umeng.commonsdk.UMConfigure
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MyApplication : Hilt_MyApplication(), Configuration.Provider {

    @Inject
    lateinit var sdkInitializationManager: SdkInitializationManager

    // 依次注入管理器
    @Inject
    lateinit var appLifecycleManager: AppLifecycleManager

    @Inject
    lateinit var appConfigManager: AppConfigManager

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    // 用于确保每个SDK只被初始化一次的标志位
    @Volatile
    private var areAgreementDependentSDKsInitialized = false

    // 友盟 AppKey
    private val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    private val UMENG_CHANNEL = "Default"

    @Inject
    lateinit var viewClickTracker: ViewClickTracker

    override fun onCreate() {
        super.onCreate()
        // Set first so startup code reading MyApplication.instance finds it; since it is lateinit,
        // reading it before onCreate throws.
        instance = this

        // Only preInit runs at startup; the full UMConfigure.init call waits for the agreement.
        UMConfigure.preInit(this, UMENG_APP_KEY, UMENG_CHANNEL)
        // Registered before any activity starts, so its count of started activities is right from the first one.
        registerActivityLifecycleCallbacks(appLifecycleManager)

    }

    /**
     * 在用户同意隐私协议后调用
     * 初始化所有与协议相关的第三方SDK
     */
    fun initializeThirdPartySDKsAfterAgreement() {
        // 使用标志位确保此代码块只执行一次
        if (areAgreementDependentSDKsInitialized) {
            Log.d(TAG, "Agreement-dependent SDKs are already initialized. Skipping.")
            return
        }
        // Set before any SDK call, so a second call returns early even if this one fails partway
        // through.
        areAgreementDependentSDKsInitialized = true

        // --- 开始执行所有延迟的SDK初始化 ---

        // 1. 初始化网络工具类
        NetworkUtils.init(this)

        // 3. 初始化用户行为跟踪器
        viewClickTracker.init(this)

        // 4. 初始化所有合规的SDK
        Log.d(TAG, "User agreed to privacy. Initializing SDKs now...")

        // Skips init when Umeng already reports itself initialized.
        if (!UMConfigure.isInit) {
            UMConfigure.init(
                this,
                UMENG_APP_KEY,
                UMENG_CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
        }
        //手动更新隐私政策同意状态
        AMapLocationClient.updatePrivacyShow(this, true, true)
        // The location client and the search ServiceSettings each receive both the notice-shown
        // and agreed flags.
        AMapLocationClient.updatePrivacyAgree(this, true)
        ServiceSettings.updatePrivacyShow(this, true, true)
        ServiceSettings.updatePrivacyAgree(this, true)
        // 委托SdkInitializationManager来管理所有第三方SDK的初始化
        sdkInitializationManager.initialize(this)
    }

    // 提供WorkManager的自定义配置，以集成Hilt
    override fun getWorkManagerConfiguration(): Configuration {
        // WorkManager takes this configuration from the Configuration.Provider, so
        // HiltWorkerFactory builds workers with injected dependencies.
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    companion object {
        private const val TAG = "MyApplication"

        /**
         * private set means only MyApplication can assign it, which it does in onCreate.
         */
        lateinit var instance: MyApplication
            private set
    }
}
