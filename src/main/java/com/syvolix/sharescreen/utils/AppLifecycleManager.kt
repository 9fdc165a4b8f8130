/*
 * Counts started but not yet stopped activities to tell when the app leaves and re-enters the
 * foreground. Leaving records the time. Re-entering while getHomeAdNum() is positive compares the
 * time away with getAdTime(), and may emit on showSplashAdOnResume for a collector to show the ad.
 */
package com.syvolix.sharescreen.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

private const val TAG = "AppLifecycleManager"
private const val AD_TRIGGER_THRESHOLD_MS = 60 * 1000

@Singleton
class AppLifecycleManager @Inject constructor(
    private val appConfigManager: AppConfigManager
) : Application.ActivityLifecycleCallbacks { // 继承 ActivityLifecycleCallbacks

    /**
     * Rises on each start and falls on each stop, so zero means no activity is started.
     */
    private var startedActivityCount = 0
    /**
     * Stays null until the first background transition, so the first launch never triggers the ad.
     */
    private var backgroundTimestamp: Long? = null

    // 创建自己的协程作用域来发送事件
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _showSplashAdOnResume = MutableSharedFlow<Unit>()
    val showSplashAdOnResume = _showSplashAdOnResume.asSharedFlow()

    // --- 实现 ActivityLifecycleCallbacks 的方法 ---
    override fun onActivityStarted(activity: Activity) {
        // 当任何一个 Activity 开始时
        if (appConfigManager.getHomeAdNum() > 0 && startedActivityCount == 0) {
            // 如果这是从零到一（即App从后台回到前台），则触发逻辑
            Log.d(TAG, "App came to foreground.")
            // Example: being away from 1,000,000 to 1,090,000 ms gives 90,000 ms, which beats a
            // getAdTime() of 60,000, so getAdTime() is compared as milliseconds.
            backgroundTimestamp?.let { timestamp ->
                val timeInBackground = System.currentTimeMillis() - timestamp
                Log.d(TAG, "Time in background: ${timeInBackground / 1000}s   time = ${appConfigManager.getAdTime()}")
                if (timeInBackground > appConfigManager.getAdTime()) {
                    Log.d(TAG, "Threshold exceeded. Triggering resume ad.")
                     // Emit suspends, hence the coroutine; Main.immediate runs it at once when
                     // already on the main thread.
                     coroutineScope.launch { _showSplashAdOnResume.emit(Unit) }
                }
            }
        }
        // Incrementing after the check lets the first start see zero.
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // 当任何一个 Activity 停止时
        startedActivityCount--
        if (startedActivityCount == 0) {
            // 如果这是从一到零（即App进入后台），则记录时间戳
            Log.d(TAG, "App went to background.")
             backgroundTimestamp = System.currentTimeMillis()
        }
    }

    // --- 其他未使用的回调 ---
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
