/*
 * Drives the splash screen through three concurrent paths: privacy consent, which moves splashStep
 * from Initializing to either RequiresPrivacyAgreement or PrivacyAgreed; login detection, which
 * turns the stored token into authState and refreshes the profile on login; and a timed ad
 * sequence reported through adDisplayState. The init block launches the config load, the consent
 * check and the profile watcher, all in viewModelScope. The UI must call startSequentialAdFlow
 * itself with an Activity and container.
 */
package com.syvolix.sharescreen.ui.model

import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.MyApplication
import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase
import com.syvolix.sharescreen.utils.AmpsAdManager
import com.syvolix.sharescreen.utils.SdkInitializationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val userPrefsRepository: UserPreferencesRepository,
    private val fetchConfigUseCase: GetAppConfigUseCase,
    private val refreshUserProfileUseCase: RefreshUserProfileUseCase,
    private val ampsAdManager: AmpsAdManager,
    private val application: Application,
    private val sdkInitializationManager: SdkInitializationManager,
    private val appConfigManager: AppConfigManager
) : ViewModel() {

    private val TAG = "SplashViewModel"

    // --- 步骤1: 定义Splash页面的所有独立步骤 ---
    private val _splashStep = MutableStateFlow<SplashStep>(SplashStep.Initializing)
    /**
     * Starts at Initializing and is set once the stored consent flag is read, or again after
     * onPrivacyAgreed.
     */
    val splashStep: StateFlow<SplashStep> = _splashStep.asStateFlow()

    // --- 步骤2: 认证状态 ---
    val authState: StateFlow<AuthState> = userPrefsRepository.userTokenFlow
        .map { token ->
            if (!token.isNullOrBlank()) AuthState.Authenticated else AuthState.Unauthenticated
        }
        .onStart { emit(AuthState.Unknown) }
        .catch { emit(AuthState.Unauthenticated) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AuthState.Unknown
        )

    /**
     * Moves from NotStarted to Showing(i) for each ad, then to AllAdsFinished after a timeout, a
     * failed ad or the last ad.
     */
    private val _adDisplayState = MutableStateFlow<AdDisplayState>(AdDisplayState.NotStarted)
    val adDisplayState: StateFlow<AdDisplayState> = _adDisplayState.asStateFlow()

    // The running ad flow: the state stays NotStarted while it waits for the SDK.
    private var adFlowJob: Job? = null

    /**
     * These launch separate coroutines, so their order here does not fix the order in which they
     * finish.
     */
    init {
        loadInitialConfig()
        checkPrivacyAgreement()
        observeAuthAndPreloadProfile()
    }

    // 统一处理隐私协议检查的方法
    private fun checkPrivacyAgreement() {
        viewModelScope.launch {
            // Only the first stored value is read, so later changes to the flag are not observed
            // here.
            val hasAgreed = userPrefsRepository.hasAgreedToPrivacyFlow.first()
            if (hasAgreed) {
                // 如果已经同意过，更新状态以触发UI跳转
                (application as? MyApplication)?.initializeThirdPartySDKsAfterAgreement()
                _splashStep.value = SplashStep.PrivacyAgreed
            } else {
                // 如果还未同意，更新状态以触发UI弹窗
                _splashStep.value = SplashStep.RequiresPrivacyAgreement
            }
        }
    }
    fun onPrivacyAgreed() {
        viewModelScope.launch {
            // The flag is saved before SDK setup and the step change, so the UI sees PrivacyAgreed
            // only after consent is stored.
            userPrefsRepository.setHasAgreedToPrivacy()
            (application as? MyApplication)?.initializeThirdPartySDKsAfterAgreement()
            _splashStep.value = SplashStep.PrivacyAgreed
        }
    }
    private fun loadInitialConfig() {
        // Emitted values are discarded; collecting only makes the use case run.
        viewModelScope.launch { fetchConfigUseCase(Unit).collect {} }
    }

    private fun observeAuthAndPreloadProfile() {
        // This collector keeps authState subscribed for the ViewModel's lifetime. collectLatest
        // cancels an unfinished refresh when a new Authenticated value arrives.
        viewModelScope.launch {
            authState
                .filter { it is AuthState.Authenticated }
                .collectLatest { refreshUserProfileUseCase(Unit).collect {} }
        }
    }

    /**
     * 开始顺序播放广告的流程
     */
    fun startSequentialAdFlow(activity: Activity, container: ViewGroup) {
        // A flow starts only from NotStarted, so calls made after it has begun return here, as do
        // calls while it still waits for the SDK.
        if (_adDisplayState.value != AdDisplayState.NotStarted || adFlowJob != null) return

        // adFlowJob stays set after the flow ends, so each ViewModel runs the sequence at most
        // once.
        adFlowJob = viewModelScope.launch {
            Log.d(TAG, "Starting sequential ad flow. Total times: ${appConfigManager.getHomeAdNum()}")

            // --- 等待 SDK 初始化 ---
            // 设置一个最长等待时间（5秒），防止用户无限期等待
            val initializationTimeout = 5000L
            // first { it } suspends until isInitialized emits true, so the result is null only
            // when 5000 ms pass first.
            val sdkIsReady = withTimeoutOrNull(initializationTimeout) {
                // 持续监听 isInitialized 这个 Flow，直到它的值变为 true
                sdkInitializationManager.isInitialized.first { it }
            }

            if (sdkIsReady == null || !sdkIsReady) {
                Log.e(TAG, "SDK did not initialize. Aborting ad flow.")
                // 如果超时，则直接跳过广告流程，并继续后续操作
                _adDisplayState.value = AdDisplayState.AllAdsFinished
                return@launch
            }
            Log.d(TAG, "SDK is ready. Starting to show ads.")
            val totalAds = appConfigManager.getHomeAdNum()
            // A count of 0 or less skips the loop, and the state goes straight to AllAdsFinished.
            for (i in 1..totalAds) {
                // 通知UI，可以展示第 i 次广告了
                _adDisplayState.value = AdDisplayState.Showing(i)
                Log.d(TAG, "Attempting to show ad #$i")

                // 调用封装好的方法，它会挂起直到广告流程结束
                val wasShown = ampsAdManager.loadAndShowSplashAd(activity, container)

                // For example, with totalAds = 3 and ad #2 failing, the states are Showing(1),
                // Showing(2), then AllAdsFinished, and ad #3 is never tried.
                if (!wasShown) {
                    Log.e(TAG, "Failed to show ad #$i. Aborting sequential ad flow.")
                    break // 如果当前广告没能成功显示，就中断整个流程
                } else {
                    Log.d(TAG, "Successfully shown ad #$i.")
                }
            }

            // This point is reached both after a break and after the last ad, so the UI always
            // gets AllAdsFinished once the SDK is ready.
            Log.d(TAG, "Sequential ad flow has finished.")
            // 所有广告播放完毕后，更新状态
            _adDisplayState.value = AdDisplayState.AllAdsFinished
        }
    }
}
