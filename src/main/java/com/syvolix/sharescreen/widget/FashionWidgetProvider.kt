/*
 * Refreshes the fashion widget by scheduling WeatherWidgetWorker runs with WorkManager rather than
 * updating views directly. Adding or updating widgets queues an immediate run and replaces a
 * 30-minute periodic chain. A resize queues a one-time run named after that widget's id, and
 * disabling the provider cancels the chain. The provider's class name is passed to every run as
 * PROVIDER_CLASS input.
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
 * 三农天气【时尚版】小组件的广播接收器
 */
@AndroidEntryPoint
class FashionWidgetProvider : Hilt_FashionWidgetProvider() {

    /**
     * Every widget id shares one schedule, so the ids passed in are not used.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 当小组件被更新时调用 (通常是周期性系统更新干预)
        startUpdateWork(context)
    }

    override fun onEnabled(context: Context) {
        // 当第一个小组件实例被创建时调用
        startUpdateWork(context)
    }

    /**
     * Order matters little for correctness because the two unique names are independent, but the
     * immediate request is queued first so fresh data can come before the first periodic run.
     */
    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)

        val provider = FashionWidgetProvider::class.java
        // The worker sees only this class name, not which widget ids triggered the call.
        val workData: Data = workDataOf("PROVIDER_CLASS" to provider.name)

        // 1. 启动一个立即执行的任务，并确保以唯一名称和替换策略运行
        val immediateWorkRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(workData)
            .build()
        workManager.enqueueUniqueWork(
            "immediateFashionWidgetUpdate", // 为立即更新任务也使用一个唯一的名称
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
        // Replacing the chain restarts its 30-minute timer, so frequent onUpdate calls delay the
        // next periodic run.
        workManager.enqueueUniquePeriodicWork(
            WIDGET_UPDATE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            repeatingRequest
        )
    }

    /**
     * Queued one-time requests, including resize ones, are left in place; only the periodic chain
     * is stopped.
     */
    override fun onDisabled(context: Context) {
        // 当最后一个小组件实例被删除时调用
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        // 当用户改变小组件尺寸时，立即获取最新数据并重绘
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // The runtime class here is FashionWidgetProvider, giving the same string as provider.name
        // in startUpdateWork.
        val workData: Data = workDataOf("PROVIDER_CLASS" to this::class.java.name)

        val workRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(workData)
            .build()
        // For example, widget 12 maps to immediateResizeUpdate_Fashion_12, so a second resize of
        // it replaces the first pending request.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_Fashion_${appWidgetId}",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    companion object {
        /**
         * WorkManager raises periodic intervals below 15 minutes to 15, so 30 stays as given.
         */
        private const val REPEAT_INTERVAL_MINUTES = 30L
        /**
         * This name is used both to enqueue and to cancel, and it differs from the other
         * providers' names, so their chains stay independent.
         */
        private const val WIDGET_UPDATE_WORK_NAME = "fashionWidgetUpdateWork"
    }
}
