/*
 * Drives data refresh for the countryside widget by queuing WeatherWidgetWorker jobs in
 * WorkManager. The update and enable callbacks start a one-time run and a 30-minute periodic
 * chain. A size change queues a one-time run per widget id, and deleting the last widget cancels
 * the periodic chain. Each job's input names this provider's class under PROVIDER_CLASS.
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
 * 三农天气【田园版】小组件的广播接收器
 */
@AndroidEntryPoint // 这个注解是让Hilt正常工作的关键
class CountrysideWidgetProvider : Hilt_CountrysideWidgetProvider() { // 它的父类也是 Hilt 为我们生成的

    /**
     * The appWidgetIds are ignored; the same provider-wide scheduling runs no matter which widgets
     * need updating.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        startUpdateWork(context)
    }

    /**
     * onUpdate normally follows for new widgets as well, so startUpdateWork can run twice in a
     * row; REPLACE makes the second call supersede the first.
     */
    override fun onEnabled(context: Context) {
        startUpdateWork(context)
    }

    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)

        val provider = CountrysideWidgetProvider::class.java
        // Only the class name travels as input; it is the sole key shared by all three request
        // kinds.
        val workData: Data = workDataOf("PROVIDER_CLASS" to provider.name)

        // 立即执行的任务，并确保以唯一名称和替换策略运行
        val immediateWorkRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(workData)
            .build()
        // REPLACE drops a still-pending immediate request in favour of this one rather than
        // keeping both.
        workManager.enqueueUniqueWork(
            "immediateCountrysideWidgetUpdate", // 使用一个唯一的名称
            ExistingWorkPolicy.REPLACE,
            immediateWorkRequest
        )

        // 周期性的更新链
        val repeatingRequest = PeriodicWorkRequestBuilder<WeatherWidgetWorker>(
            REPEAT_INTERVAL_MINUTES,
            TimeUnit.MINUTES
        )
            .setInputData(workData)
            .build()

        // REPLACE starts a fresh chain each time, so the next periodic run is counted from this
        // call rather than from the previous schedule.
        workManager.enqueueUniquePeriodicWork(
            WIDGET_UPDATE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            repeatingRequest
        )
    }

    /**
     * 当所有此类型的小组件实例都被删除时，取消唯一的周期性工作链
     */
    override fun onDisabled(context: Context) {
        // This name must match the one enqueued in startUpdateWork, otherwise the chain keeps
        // running after every widget is removed.
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    /**
     * 当用户改变小组件尺寸时，立即获取最新数据并重绘
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // this::class names this provider itself, so the worker gets the same value as from
        // startUpdateWork.
        val workData: Data = workDataOf("PROVIDER_CLASS" to this::class.java.name)

        val workRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(workData)
            .build()
        // Including the id, e.g. immediateResizeUpdate_Countryside_3, keeps resizes of different
        // widgets from replacing each other's pending request.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("immediateResizeUpdate_Countryside_${appWidgetId}", ExistingWorkPolicy.REPLACE, workRequest)
    }

    companion object {
        /**
         * WorkManager raises periodic intervals under 15 minutes to 15; 30 is above that limit.
         */
        private const val REPEAT_INTERVAL_MINUTES = 30L
        // 周期性工作的唯一名称
        private const val WIDGET_UPDATE_WORK_NAME = "countrysideWidgetUpdateWork"
    }
}
