/*
 * Keeps an office widget current by enqueueing WeatherWidgetWorker runs tagged with this class's
 * name, using WorkManager unique names to avoid duplicate work. Adding or updating widgets starts
 * both an immediate run and a 30-minute chain, resizing queues a single run per widget id, and
 * disabling cancels the chain.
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
class OfficeWidgetProvider : Hilt_OfficeWidgetProvider() {

    companion object {
        /**
         * Must differ from the other providers' periodic names; a shared name would let one
         * provider's REPLACE or cancel hit another's chain.
         */
        private const val WIDGET_UPDATE_WORK_NAME = "officeWidgetUpdateWork"
        private const val REPEAT_INTERVAL_MINUTES = 30L
    }

    /**
     * Each broadcast re-runs startUpdateWork, so a frequent system update period means the
     * 30-minute chain keeps being restarted.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        startUpdateWork(context)
    }

    override fun onEnabled(context: Context) {
        startUpdateWork(context)
    }

    override fun onDisabled(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_UPDATE_WORK_NAME)
    }

    /**
     * Order matters only for visibility: the one-time request shows data soon, while the periodic
     * request supplies later refreshes.
     */
    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val workData = workDataOf("PROVIDER_CLASS" to OfficeWidgetProvider::class.java.name)
        workManager.enqueueUniqueWork(
            "immediateOfficeWidgetUpdate",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).setInputData(workData).build()
        )
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            WeatherWidgetWorker::class.java,
            REPEAT_INTERVAL_MINUTES,
            TimeUnit.MINUTES
        ).setInputData(workData).build()
        // REPLACE here swaps out the existing chain rather than keeping it, resetting its schedule
        // on every call.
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
        val workData = workDataOf("PROVIDER_CLASS" to OfficeWidgetProvider::class.java.name)
        // The super call runs first; the new run is keyed by widget id, so only this widget's
        // earlier pending resize request is replaced.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_Office_$appWidgetId",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).setInputData(workData).build()
        )
    }
}
