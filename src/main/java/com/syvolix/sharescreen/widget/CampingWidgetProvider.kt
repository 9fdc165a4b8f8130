/*
 * Schedules background refreshes for the camping widget by handing WeatherWidgetWorker requests to
 * WorkManager. Creating or updating the widget triggers one immediate run and a repeating
 * 30-minute run. Resizing a widget triggers a separate run keyed by that widget's id, and removing
 * the last widget stops the repeating run. Every request tells the worker which provider it came
 * from through the PROVIDER_CLASS input key.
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
 * 三农天气【露营版】小组件的广播接收器
 */
@AndroidEntryPoint
class CampingWidgetProvider : Hilt_CampingWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 当小组件被更新时调用 (通常是周期性系统更新干预)
        startUpdateWork(context)
    }

    override fun onEnabled(context: Context) {
        // 当第一个小组件实例被创建时调用
        startUpdateWork(context)
    }

    /**
     * onUpdate can fire repeatedly, so the unique names keep at most one immediate request and one
     * periodic chain alive for this provider at any time.
     */
    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)

        val provider = CampingWidgetProvider::class.java
        // The same Data object feeds both requests below, so the one-time and periodic runs
        // receive identical input.
        val workData: Data = workDataOf("PROVIDER_CLASS" to provider.name)

        // 1. 启动一个立即执行的任务，确保数据在小组件首次添加时能尽快获取
        val immediateWorkRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(workData)
            .build()
        // The immediate name is separate from the periodic name, so replacing this request never
        // cancels the repeating chain.
        workManager.enqueueUniqueWork(
            "immediateCampingWidgetUpdate", // 使用一个唯一的名称
            ExistingWorkPolicy.REPLACE, // 如果有同名任务，则替换它
            immediateWorkRequest
        )

        // 2. 安排一个周期性更新工作链
        val repeatingRequest = PeriodicWorkRequestBuilder<WeatherWidgetWorker>(
            REPEAT_INTERVAL_MINUTES,
            TimeUnit.MINUTES
        )
            .setInputData(workData)
            .build()
        // Because the old chain is replaced, the 30-minute period is counted from the latest
        // onUpdate or onEnabled call.
        workManager.enqueueUniquePeriodicWork(
            WIDGET_UPDATE_WORK_NAME, // 使用唯一的名称，以便可以管理（例如取消）
            ExistingPeriodicWorkPolicy.REPLACE, // 如果有同名任务，则替换它
            repeatingRequest
        )
    }

    /**
     * The immediate and per-widget resize requests are not cancelled here and may still run after
     * the widget is gone.
     */
    override fun onDisabled(context: Context) {
        // 当最后一个小组件实例被删除时调用，取消周期性任务
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        // 当用户改变小组件尺寸时，立即获取最新数据并重绘
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // The value resolves to the same class name that startUpdateWork puts in its input data.
        val workData: Data = workDataOf("PROVIDER_CLASS" to this::class.java.name)

        val workRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(workData)
            .build()
        // For example, resizing widget 7 twice quickly leaves only the second request pending
        // under immediateResizeUpdate_Camping_7, while other widgets' requests are unaffected.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_Camping_${appWidgetId}", // 每个小组件实例使用唯一的名称
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    /**
     * Both constants belong to this provider only; the other widget providers use their own work
     * names, so their schedules do not replace one another.
     */
    companion object {
        // 定义更新的间隔时间（分钟）
        private const val REPEAT_INTERVAL_MINUTES = 30L
        // 为我们的周期性工作定义一个唯一的名称
        private const val WIDGET_UPDATE_WORK_NAME = "campingWidgetUpdateWork"
    }
}
