/*
 * Reports taps on an app's views to TrackingRepository without changing any click handler. After
 * init registers the lifecycle callbacks, each onActivityStarted walks the whole view tree from
 * the window's decor view. Each clickable, enabled view whose listener can be read by reflection
 * gets that listener swapped for a WrappingOnClickListener, which carries view details captured at
 * that moment. Only views present when an Activity starts are hooked, and the tag key together
 * with the wrapper type check stop a view from being wrapped twice on later starts.
 */
package com.syvolix.sharescreen.utils.point

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 核心的点击事件追踪器。
 * 使用单例模式。
 */
@Singleton
class ViewClickTracker
/**
 * The repository is shared by every wrapper, and the IO scope's SupervisorJob keeps one failed
 * report from cancelling other reports.
 */
@Inject
constructor(private val trackingRepository: TrackingRepository) {

    // 创建一个协程作用域用于后台网络请求
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // 用字符串的哈希值作为标记的 key
    private val R_ID_TAG_KEY = "view_click_tracker_tag".hashCode()

    /**
     * 初始化方法，注册 Activity 生命周期回调。
     */
    fun init(application: Application) {
        // Hooking starts only after this call, so Activities already started before init are not
        // hooked until they start again.
        application.registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks())
    }

    /**
     * Activity 生命周期回调。
     * 在每个 Activity 的 onStart 方法被调用时触发。
     */
    private inner class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Runs on every start, including returns from the back stack, so trees already walked are
         * visited again and rely on the duplicate guards in hookClickListener.
         */
        override fun onActivityStarted(activity: Activity) {
            // 从 Activity 的根视图开始遍历
            traverseAndHookViews(activity.window.decorView)
        }

        // ... 其他生命周期方法可以留空
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * 递归遍历视图树，找到所有可点击的 View。
     */
    private fun traverseAndHookViews(view: View?) {
        // Guards the recursion, since getChildAt can return null.
        if (view == null) return

        // 我们只处理那些被认为是'可点击'且有'启用'状态，并且实际上设置了点击监听器的View
        if (view.isClickable && view.isEnabled && getOriginalOnClickListener(view) != null) {
            hookClickListener(view)
        }

        // 如果是 ViewGroup，则递归遍历其子 View
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                traverseAndHookViews(view.getChildAt(i))
            }
        }
    }

    /**
     * 核心钩子逻辑：包装原始的 OnClickListener。
     */
    private fun hookClickListener(view: View) {
        val originalListener = getOriginalOnClickListener(view)

        // 如果没有监听器或者监听器已经被我们包装过了，就跳过
        if (originalListener == null || originalListener is WrappingOnClickListener) {
            return
        }

        // 使用 View 的 tag 来防止重复包装
        if (view.getTag(R_ID_TAG_KEY) != null) {
            // Once a view is tagged, a listener the app sets on it later is never wrapped.
            return
        }

        // 创建我们的包装监听器，并把所有必要信息传进去
        val wrappingListener = WrappingOnClickListener(originalListener, extractViewInfo(view))

        // 将我们的新监听器设置到 View 上
        view.setOnClickListener(wrappingListener)

        // 设置一个 tag 标记，表示这个 View 已经被处理过了
        view.setTag(R_ID_TAG_KEY, "hooked")
    }

    /**
     * 内部类，包装了原始的点击监听器。
     */
    private inner class WrappingOnClickListener(
        private val original: View.OnClickListener,
        val viewInfo: Map<String, String>
    ) : View.OnClickListener {
        /**
         * The report is launched and not awaited, so the original listener runs at once on the
         * calling thread. Page resolution happens on an IO thread, and "unknown_page" is used when
         * v is null or no Activity is found.
         */
        override fun onClick(v: View?) {
            // 1. 在后台线程发送埋点数据
            scope.launch {
                // 获取当前 Activity 名称
                val activity = v?.context?.getActivityFromContext()
                val currentPage = activity?.javaClass?.name ?: "unknown_page"

                // 将所有信息传给 repository
                trackingRepository.trackClickEvent("click", currentPage, viewInfo)
            }

            // 2. 执行原始的点击操作
            original.onClick(v)
        }
    }

    /**
     * 辅助方法：提取View的关键信息。
     */
    private fun extractViewInfo(view: View): Map<String, String> {
        // Built once at hook time, so text that changes after hooking is reported with its old
        // value.
        val viewInfo = mutableMapOf<String, String>()

        // 1. ID (Resource Name)
        viewInfo["id"] = try {
            // Ids with no resource entry make getResourceEntryName throw, which is mapped to
            // "no_id". For example, an id declared as login_btn yields "login_btn".
            if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else "no_id"
        } catch (_: Exception) { "no_id" }

        // 2. Type (Class Simple Name)
        viewInfo["type"] = view::class.java.simpleName

        // 3. Text (if applicable)
        if (view is TextView) {
            // Keeps at most 50 characters. A null or blank result leaves out the "text" key.
            val text = view.text?.toString()?.take(50) // 截取前50个字符
            if (!text.isNullOrBlank()) {
                viewInfo["text"] = text
            }
        }

        return viewInfo
    }


    // =================================================================================

    /**
     * 辅助方法：从 Context 中获取 Activity。
     * 能处理 ContextWrapper。
     * @return 返回 Activity 实例，如果找不到则返回 null。
     */
    private fun Context.getActivityFromContext(): Activity? {
        var currentContext = this
        // Unwraps nested ContextWrappers until an Activity is found. A base context that is not a
        // wrapper ends the loop with null.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }


    // =================================================================================
    // --------------------------------  反射黑魔法  ----------------------------------
    // =================================================================================

    /**
     * 使用反射获取 View 的原始 OnClickListener。
     */
    private fun getOriginalOnClickListener(view: View): View.OnClickListener? {
        try {
            // Reads a hidden View method. Any failure to find or invoke it, or to read the field
            // below, lands in the catch and returns null, and a null listener means the view is
            // never hooked.
            val getListenerInfoMethod = View::class.java.getDeclaredMethod("getListenerInfo")
            getListenerInfoMethod.isAccessible = true
            // 注意：这里的 view 必须是当前正在处理的 view
            val listenerInfo = getListenerInfoMethod.invoke(view) ?: return null

            val onClickListenerField = Class.forName("android.view.View\$ListenerInfo").getDeclaredField("mOnClickListener")
            onClickListenerField.isAccessible = true

            // Returns null when the field holds no listener.
            return onClickListenerField.get(listenerInfo) as? View.OnClickListener
        } catch (_: Exception) {
            return null
        }
    }
}
