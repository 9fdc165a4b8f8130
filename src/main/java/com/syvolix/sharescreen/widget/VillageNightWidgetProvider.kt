/*
 * Drives updates for one widget type by queuing WeatherWidgetWorker in WorkManager, with this
 * provider's class name as job input. onEnabled and onUpdate both call startUpdateWork. It queues
 * an immediate one-time refresh and a 30-minute periodic refresh, each under its own unique name
 * with REPLACE. Resizing a widget queues a one-time refresh named per instance. onDisabled stops
 * the periodic refresh by cancelling its unique name.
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
class VillageNightWidgetProvider : AppWidgetProvider() {

    companion object {
        private const val WIDGET_UPDATE_WORK_NAME = "villageNightWidgetUpdateWork"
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
        // The same input data goes to both requests below, so each run of the worker sees this
        // provider's class name under "PROVIDER_CLASS".
        val inputData = workDataOf("PROVIDER_CLASS" to VillageNightWidgetProvider::class.java.name)
        val immediateUpdateRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(inputData)
            .build()
        workManager.enqueueUniqueWork("immediateVillageNightWidgetUpdate", ExistingWorkPolicy.REPLACE, immediateUpdateRequest)

        val periodicUpdateRequest = PeriodicWorkRequestBuilder<WeatherWidgetWorker>(
            REPEAT_INTERVAL_MINUTES, TimeUnit.MINUTES
        )
            .setInputData(inputData)
            .build()
        // Queued after the immediate job. With REPLACE, each call drops the running schedule and
        // starts a new 30-minute cycle from now.
        workManager.enqueueUniquePeriodicWork(
            WIDGET_UPDATE_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicUpdateRequest
        )
    }

    override fun onDisabled(context: Context) {
        // Only the periodic name is cancelled here. One-time jobs queued under the immediate or
        // resize names are not touched by this call.
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        val inputData = workDataOf("PROVIDER_CLASS" to VillageNightWidgetProvider::class.java.name)
        val resizeUpdateRequest = OneTimeWorkRequestBuilder<WeatherWidgetWorker>()
            .setInputData(inputData)
            .build()
        // The name includes appWidgetId, so only a pending resize job of the same instance is
        // replaced. Jobs for other instances stay queued.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_VillageNight_$appWidgetId",
            ExistingWorkPolicy.REPLACE,
            resizeUpdateRequest
        )
    }
}
