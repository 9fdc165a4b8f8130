/*
 * Schedules refreshes for one widget type through WorkManager. Each job runs WeatherWidgetWorker,
 * and its input data names this provider class. Adding the first instance or an update request
 * from the host runs startUpdateWork. That method queues an immediate one-time job, then a
 * periodic job every 30 minutes, both with REPLACE. Each resize queues its own one-time job, named
 * after the widget id. When the last instance goes, onDisabled cancels the periodic job by its
 * constant name.
 */
package com.syvolix.sharescreen.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class TimeWeatherWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Constant unique name used both to queue the periodic job and to cancel it in onDisabled.
         */
        private const val WIDGET_UPDATE_WORK_NAME = "timeWeatherWidgetUpdateWork"
        private const val REPEAT_INTERVAL_MINUTES = 30L
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        startUpdateWork(context)
    }

    override fun onEnabled(context: Context) {
        startUpdateWork(context)
    }

    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val inputData = workDataOf("PROVIDER_CLASS" to TimeWeatherWidgetProvider::class.java.name)

        // 1. Immediate one-time update
        val immediateUpdateRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(inputData)
            .build()
        // The immediate job's name differs from the periodic name. REPLACE here affects only an
        // earlier one-time job that is still queued or running, never the periodic schedule.
        workManager.enqueueUniqueWork("immediateTimeWidgetUpdate", ExistingWorkPolicy.REPLACE, immediateUpdateRequest)

        // 2. Periodic update (30 minutes)
        val periodicUpdateRequest = PeriodicWorkRequestBuilder<WeatherWidgetWorker>(
            REPEAT_INTERVAL_MINUTES, TimeUnit.MINUTES
        )
            .setInputData(inputData)
            .build()
        
        // REPLACE cancels and re-queues the periodic job on each call, so repeated onUpdate calls
        // keep a single periodic job whose timer starts over each time.
        workManager.enqueueUniquePeriodicWork(
            WIDGET_UPDATE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicUpdateRequest
        )
    }

    override fun onDisabled(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Immediate update on resize
        val inputData = workDataOf("PROVIDER_CLASS" to TimeWeatherWidgetProvider::class.java.name)
        val resizeUpdateRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(inputData)
            .build()
        // Naming by appWidgetId keeps resize refreshes for different instances apart. A second
        // resize of the same instance replaces the first one's pending job.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_Time_$appWidgetId",
            ExistingWorkPolicy.REPLACE,
            resizeUpdateRequest
        )
    }
}
