/*
 * Shows an AMPS splash ad and suspends the caller until the result is known. The result is true
 * once the ad is dismissed, and false if the SDK is not ready, the activity is finishing, or every
 * attempt fails. Each attempt builds a request using the space id from AppConfigManager and posts
 * its own 5 s timeout on the main looper. A failure or timeout starts the next attempt recursively
 * with a smaller remaining count. All attempts share one continuation, and each resume is guarded
 * by isActive, so only the first outcome is delivered.
 */
package com.syvolix.sharescreen.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import java.util.ConcurrentModificationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import xyz.adscope.amps.AMPSSDK
import xyz.adscope.amps.ad.splash.AMPSSplashAd
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener
import xyz.adscope.amps.common.AMPSEnum
import xyz.adscope.amps.common.AMPSError
import xyz.adscope.amps.config.AMPSRequestParameters
import xyz.adscope.amps.tool.util.AMPSScreenUtil

private const val TAG = "AmpsAdManager"

@Singleton
class AmpsAdManager @Inject constructor(
    private val appConfigManager: AppConfigManager
) {

    companion object {
        private const val AD_LOAD_TIMES = 3
        // 定义超时时间，例如5秒
        private const val AD_LOAD_TIMEOUT_MS = 5000L
    }

    /**
     * 加载并展示开屏广告。
     * 返回值 true: 广告已显示并被关闭，可以进入主页。
     * 返回值 false: 因网络或超时等原因未能展示广告，应直接进入主页。
     */
    suspend fun loadAndShowSplashAd(
        activity: Activity,
        container: ViewGroup
    ): Boolean {
        // This is checked before suspending, so an uninitialised SDK returns false at once with no
        // timer posted.
        val sdkStatus = AMPSSDK.sdkInitStatus()
        if (sdkStatus != AMPSEnum.AMPSSDKInitStatus.AMPSAdSDKInitStatusSuccess) {
            Log.e("amps_log_tag", "AmpsAdManager AMPS SDK is not initialized. Skipping ad.")
            return false
        }

        return suspendCancellableCoroutine { continuation ->
            executeSingleAdLoad(activity, container, AD_LOAD_TIMES, continuation)
        }
    }

    private fun executeSingleAdLoad(
        activity: Activity,
        container: ViewGroup,
        remainingTimes: Int,
        continuation: CancellableContinuation<Boolean>
    ) {
        // A timeout, or a failure or discarded load before it, calls back with remainingTimes - 1,
        // so one chain of calls makes at most AD_LOAD_TIMES (3) attempts.
        if (remainingTimes <= 0 || !continuation.isActive) {
            Log.w(TAG, "All ad retries failed or coroutine cancelled.")
            if (continuation.isActive) continuation.resume(false)
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            Log.w(TAG, "Activity is destroyed, aborting ad load.")
            if (continuation.isActive) continuation.resume(false)
            return
        }

        Log.i("amps_log_tag", "AmpsAdManager Starting ad execution. $remainingTimes executions left.")

        val handler = Handler(Looper.getMainLooper())
        // These values are local to one attempt and captured by both the timeout runnable and the
        // listener. A late callback from an earlier attempt therefore sees that attempt's own
        // flag, not the current one.
        var isTimeout = false
        var adInstance: AMPSSplashAd? = null

        val timeoutRunnable = Runnable {
            // 只有在这里，isTimeout被设为true
            isTimeout = true
            // The timed-out attempt's ad is destroyed before the next attempt creates a new one.
            adInstance?.destroy()

            executeSingleAdLoad(activity, container, remainingTimes - 1, continuation)
        }

        // The timer is posted before the request is built. Any time spent building the request
        // counts toward the 5 s.
        handler.postDelayed(timeoutRunnable, AD_LOAD_TIMEOUT_MS)

        val requestParams = AMPSRequestParameters.Builder()
            .setSpaceId(appConfigManager.getAdSpreadId())
            .setTimeOut(AD_LOAD_TIMEOUT_MS.toInt())
            .setWidth(AMPSScreenUtil.getScreenWidth(activity))
            .setHeight(AMPSScreenUtil.getScreenHeight(activity))
            .build()

        adInstance = AMPSSplashAd(activity, requestParams, object : AMPSSplashLoadEventListener {
            override fun onAmpsAdLoaded() {
                // Loaded and failed callbacks both cancel the pending timeout, so a settled
                // attempt does not also start a retry.
                handler.removeCallbacks(timeoutRunnable)

                // A load that arrives after the timeout is dropped: the timeout has already started
                // the next attempt. One that arrives after the activity starts finishing is not
                // shown and counts as a spent attempt.
                if (isTimeout) return
                if (activity.isFinishing || activity.isDestroyed) {
                    executeSingleAdLoad(activity, container, remainingTimes - 1, continuation)
                } else {
                    // Showing the ad does not resume the caller; the result only comes through
                    // onAmpsAdDismiss.
                    adInstance?.show(container)
                }
            }

            override fun onAmpsAdFailed(ampsError: AMPSError) {
                handler.removeCallbacks(timeoutRunnable)
                // After the timeout the next attempt is already running.
                if (!isTimeout) executeSingleAdLoad(activity, container, remainingTimes - 1, continuation)
            }

            // This is the only place that returns true.
            override fun onAmpsAdDismiss() {
                Log.d(TAG, "Ad successfully shown and dismissed.")
                if (continuation.isActive) continuation.resume(true)
            }

            override fun onAmpsAdShow() {

            }

            override fun onAmpsAdClicked() {

            }
        })

        // If loadAd throws this exception, the timeout stays posted. After 5 s it starts the next
        // attempt, or resumes with false when no attempts remain.
        try {
            adInstance.loadAd()
        } catch (e: ConcurrentModificationException) {
            Log.e("AdCrashFix", "Caught ConcurrentModificationException from Ad SDK, skipping ad.", e)
        }
    }
}
