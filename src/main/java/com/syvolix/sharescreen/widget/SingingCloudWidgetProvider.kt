/*
 * Refreshes one widget type by handing WeatherWidgetWorker jobs to WorkManager, with this
 * provider's class name passed in the job's input data. onEnabled and onUpdate both go through
 * startUpdateWork. It queues a one-time refresh and then a periodic one every 30 minutes, each
 * under a fixed unique name. A size change queues an extra one-time refresh named after the widget
 * id. onDisabled cancels only the periodic job, by the same constant used to queue it.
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
class SingingCloudWidgetProvider : AppWidgetProvider() {

    companion object {
        private const val WIDGET_UPDATE_WORK_NAME = "singingCloudWidgetUpdateWork"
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
        // The worker gets this provider's class name under the "PROVIDER_CLASS" key; the same key
        // and value are built again in onAppWidgetOptionsChanged.
        val inputData = workDataOf("PROVIDER_CLASS" to SingingCloudWidgetProvider::class.java.name)
        val immediateUpdateRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(inputData)
            .build()
        workManager.enqueueUniqueWork("immediateSingingCloudWidgetUpdate", ExistingWorkPolicy.REPLACE, immediateUpdateRequest)

        val periodicUpdateRequest = PeriodicWorkRequestBuilder<WeatherWidgetWorker>(
            REPEAT_INTERVAL_MINUTES, TimeUnit.MINUTES
        )
            .setInputData(inputData)
            .build()
        // Because of REPLACE, every onUpdate cancels the existing periodic job and queues a fresh
        // one, so the 30-minute schedule restarts from that call instead of keeping its earlier
        // timing.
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
        val inputData = workDataOf("PROVIDER_CLASS" to SingingCloudWidgetProvider::class.java.name)
        val resizeUpdateRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(inputData)
            .build()
        // The widget id is part of the unique name, so resizing two instances queues two jobs.
        // Resizing the same instance again replaces its earlier pending job.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_SingingCloud_$appWidgetId",
            ExistingWorkPolicy.REPLACE,
            resizeUpdateRequest
        )
    }
}
