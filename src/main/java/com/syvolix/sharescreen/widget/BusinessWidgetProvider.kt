/*
 * Keeps the business widget supplied with data by scheduling WeatherWidgetWorker through
 * WorkManager; it draws nothing itself. onUpdate and onEnabled share one path that queues an
 * immediate run plus a repeating 30-minute run. onAppWidgetOptionsChanged queues an extra run for
 * each resized widget, and onDisabled removes the repeating run. Every request carries this
 * provider's class name under the key PROVIDER_CLASS.
 */
package com.syvolix.sharescreen.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

/**
 * 三农天气【商务版】小组件的广播接收器
 */
@AndroidEntryPoint
class BusinessWidgetProvider : Hilt_BusinessWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 当小组件被更新时调用 (通常是周期性系统更新干预)
        startUpdateWork(context)
    }

    override fun onEnabled(context: Context) {
        // 当第一个小组件实例被创建时调用
        startUpdateWork(context)
    }

    /**
     * Both onUpdate and onEnabled land here, often while earlier requests are still queued.
     * REPLACE on both unique names lets the newest request win instead of piling up duplicates.
     */
    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)

        val provider = BusinessWidgetProvider::class.java
        // The worker input holds only the provider's fully qualified class name, not the widget
        // ids that onUpdate received.
        val workData: Data = workDataOf("PROVIDER_CLASS" to provider.name)

        // 1. 启动一个立即执行的任务，并确保以唯一名称和替换策略运行
        val immediateWorkRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(workData)
            .build()
        workManager.enqueueUniqueWork(
            "immediateBusinessWidgetUpdate", // 为立即更新任务也使用一个唯一的名称
            ExistingWorkPolicy.REPLACE,
            immediateWorkRequest
        )

        // 2. 安排一个周期性更新工作链
        val repeatingRequest = PeriodicWorkRequestBuilder<WeatherWidgetWorker>(
            REPEAT_INTERVAL_MINUTES,
            TimeUnit.MINUTES
        )
            .setInputData(workData)
            .build()
        // REPLACE cancels any existing periodic chain with this name and starts a new one, so each
        // call restarts the 30-minute cycle from now.
        workManager.enqueueUniquePeriodicWork(
            WIDGET_UPDATE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            repeatingRequest
        )
    }

    /**
     * Only the periodic chain is cancelled; one-time requests already queued under the immediate
     * or resize names are left as they are.
     */
    override fun onDisabled(context: Context) {
        // 当最后一个小组件实例被删除时调用
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        // 当用户改变小组件尺寸时，立即获取最新数据并重绘
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // this::class is the runtime class, which is this provider because Hilt generates the
        // superclass rather than a subclass, so the value equals the one startUpdateWork sends.
        val workData: Data = workDataOf("PROVIDER_CLASS" to this::class.java.name)

        val workRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(workData)
            .build()
        // The widget id is part of the name, e.g. id 42 gives immediateResizeUpdate_Business_42,
        // so repeated resizes of one widget collapse into one pending request.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_Business_${appWidgetId}",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    companion object {
        /**
         * WorkManager raises periodic intervals below 15 minutes to 15, so 30 is used as given.
         */
        private const val REPEAT_INTERVAL_MINUTES = 30L
        /**
         * onDisabled cancels by this name, so it must match the enqueue call and differ from the
         * other providers' names.
         */
        private const val WIDGET_UPDATE_WORK_NAME = "businessWidgetUpdateWork"
    }
}
