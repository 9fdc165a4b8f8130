/*
 * Refreshes a motherly-themed widget by handing all work to WeatherWidgetWorker via WorkManager,
 * identifying itself through the PROVIDER_CLASS input. Lifecycle callbacks map to three actions:
 * start immediate plus periodic work, queue a per-widget resize run, or cancel the periodic chain.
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
class MotherlyWidgetProvider : Hilt_MotherlyWidgetProvider() {

    companion object {
        private const val WIDGET_UPDATE_WORK_NAME = "motherlyWidgetUpdateWork"
        private const val REPEAT_INTERVAL_MINUTES = 30L
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        startUpdateWork(context)
    }

    override fun onEnabled(context: Context) {
        startUpdateWork(context)
    }

    /**
     * Cancelling by unique name stops future periodic runs; the name must match the one enqueued
     * in startUpdateWork or the chain keeps running.
     */
    override fun onDisabled(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val workData = workDataOf("PROVIDER_CLASS" to MotherlyWidgetProvider::class.java.name)
        workManager.enqueueUniqueWork(
            "immediateMotherlyWidgetUpdate",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).setInputData(workData).build()
        )
        // Given 30 in TimeUnit.MINUTES with the same input as the one-time request; no initial
        // delay is set, so WorkManager may start the first period promptly.
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            WeatherWidgetWorker::class.java,
            REPEAT_INTERVAL_MINUTES,
            TimeUnit.MINUTES
        ).setInputData(workData).build()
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
        val workData = workDataOf("PROVIDER_CLASS" to MotherlyWidgetProvider::class.java.name)
        // The per-widget name means two different widgets resized together each get their own run,
        // while repeated resizes of one widget collapse to the latest.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_Motherly_$appWidgetId",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).setInputData(workData).build()
        )
    }
}
