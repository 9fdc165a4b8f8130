/*
 * Keeps a full-weather home-screen widget refreshed by scheduling WeatherWidgetWorker through
 * WorkManager instead of drawing views here. Adding or updating widgets queues one immediate run
 * plus a 30-minute periodic chain, resizing one widget queues another immediate run, and removing
 * the last widget cancels the chain. Each request carries this class's name under PROVIDER_CLASS,
 * the only input that sets these runs apart from other providers sharing the worker.
 */
package com.syvolix.sharescreen.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class FullWeatherWidgetProvider : Hilt_FullWeatherWidgetProvider() {

    companion object {
        /**
         * onDisabled cancels by this exact string, so it must stay identical to the name used in
         * startUpdateWork.
         */
        private const val WIDGET_UPDATE_WORK_NAME = "fullWeatherWidgetUpdateWork"
        private const val REPEAT_INTERVAL_MINUTES = 30L // 可根据需要调整更新间隔
    }

    /**
     * appWidgetIds is not forwarded; the queued work receives only the provider class name, never
     * specific widget ids.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 启动数据更新工作
        startUpdateWork(context)
    }

    override fun onEnabled(context: Context) {
        // 当第一个天气小部件被添加时调用
        // 启动数据更新工作
        startUpdateWork(context)
    }

    override fun onDisabled(context: Context) {
        // 当最后一个天气小部件被移除时调用
        // 取消所有相关的更新工作
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val workData = workDataOf("PROVIDER_CLASS" to FullWeatherWidgetProvider::class.java.name)
        // 立即执行一次，以快速显示数据
        workManager.enqueueUniqueWork(
            "immediateFullWidgetUpdate",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).setInputData(workData).build()
        )
        // 安排周期性工作
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            WeatherWidgetWorker::class.java,
            REPEAT_INTERVAL_MINUTES,
            TimeUnit.MINUTES
        ).setInputData(workData).build()
        // REPLACE cancels any chain already under this name and enqueues a new one, so each
        // onUpdate restarts the 30-minute period rather than adding a second chain.
        workManager.enqueueUniquePeriodicWork(
            WIDGET_UPDATE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicWorkRequest
        )
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        val workData = workDataOf("PROVIDER_CLASS" to FullWeatherWidgetProvider::class.java.name)
        // The widget id in the name keeps resizes of different widgets independent, while resizing
        // widget 7 three times quickly leaves only the last pending request for id 7.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_Full_$appWidgetId",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).setInputData(workData).build()
        )
    }
}
