/*
 * Keeps one home-screen widget type refreshed by queuing WeatherWidgetWorker jobs in WorkManager,
 * each carrying this provider's class name as input data. When the first instance is added or the
 * host asks for an update, startUpdateWork queues an immediate one-time job and a 30-minute
 * periodic job under fixed unique names. A resize queues a one-time job keyed by that widget's id.
 * Removing the last instance cancels the periodic job by name, so the name used to queue it and to
 * cancel it must stay the same.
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
class SciFiWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * Shared by the periodic enqueue and by the cancel in onDisabled; if the two ever differ,
         * the periodic job keeps running after the widget is gone.
         */
        private const val WIDGET_UPDATE_WORK_NAME = "sciFiWidgetUpdateWork"
        /**
         * At least WorkManager's 15-minute floor for periodic work, so the 30-minute interval is
         * not raised to that minimum.
         */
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
        val inputData = workDataOf("PROVIDER_CLASS" to SciFiWidgetProvider::class.java.name)
        val immediateUpdateRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(inputData)
            .build()
        // REPLACE cancels any immediate job of this name that is still pending or running, so a
        // burst of onUpdate calls leaves a single refresh in the queue.
        workManager.enqueueUniqueWork("immediateSciFiWidgetUpdate", ExistingWorkPolicy.REPLACE, immediateUpdateRequest)

        val periodicUpdateRequest = PeriodicWorkRequestBuilder<WeatherWidgetWorker>(
            REPEAT_INTERVAL_MINUTES, TimeUnit.MINUTES
        )
            .setInputData(inputData)
            .build()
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
        val inputData = workDataOf("PROVIDER_CLASS" to SciFiWidgetProvider::class.java.name)
        val resizeUpdateRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(inputData)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_SciFi_$appWidgetId",
            ExistingWorkPolicy.REPLACE,
            resizeUpdateRequest
        )
    }
}
