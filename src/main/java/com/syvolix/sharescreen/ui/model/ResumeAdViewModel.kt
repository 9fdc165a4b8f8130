/*
 * Lets a screen show a resume ad by handing the activity and container to the injected ad manager,
 * which loads and shows a splash ad. The result reports whether it was shown.
 */
package com.syvolix.sharescreen.ui.model

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.syvolix.sharescreen.utils.AmpsAdManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

private const val TAG = "ResumeAdViewModel"

@HiltViewModel
class ResumeAdViewModel @Inject constructor(
    private val ampsAdManager: AmpsAdManager
) : ViewModel() {

    /**
     * 恢复广告播放。
     *
     * @param activity 当前活动。
     * @param container 广告展示容器。
     * @return Boolean 是否成功展示广告。
     */
    suspend fun showAd(activity: Activity, container: ViewGroup): Boolean {
        // The ViewModel holds no state of its own, and showAd must be called from a coroutine.
        Log.d(TAG, "Requesting to show resume ad.")
        // 这里直接调用 loadAndShowSplashAd，它内部包含了展示逻辑
        return ampsAdManager.loadAndShowSplashAd(activity, container)
    }
}
