/*
 * Schedules refreshes for a graduation widget with the same WorkManager pattern as the weather
 * providers, reusing WeatherWidgetWorker and sending this class's name as PROVIDER_CLASS. Every
 * unique work name here includes a Graduation marker, so its queue stays separate from the other
 * providers' queues.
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
class GraduationWidgetProvider : Hilt_GraduationWidgetProvider() {

    companion object {
        private const val WIDGET_UPDATE_WORK_NAME = "graduationWidgetUpdateWork"
        /**
         * WorkManager raises periodic intervals below 15 minutes to that minimum, so values under
         * 15 have no further effect; 30 gives roughly two runs per hour.
         */
        private const val REPEAT_INTERVAL_MINUTES = 30L
    }

    /**
     * Because startUpdateWork uses REPLACE for both requests, repeated update broadcasts keep one
     * immediate request and one periodic chain instead of stacking them.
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

    private fun startUpdateWork(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val workData = workDataOf("PROVIDER_CLASS" to GraduationWidgetProvider::class.java.name)
        // A separate one-time request gives fresh data right away instead of depending on when the
        // periodic chain first runs.
        workManager.enqueueUniqueWork(
            "immediateGraduationWidgetUpdate",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).setInputData(workData).build()
        )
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
        // The superclass call comes first; this path queues only a one-time run and leaves the
        // periodic chain untouched.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        val workData = workDataOf("PROVIDER_CLASS" to GraduationWidgetProvider::class.java.name)
        WorkManager.getInstance(context).enqueueUniqueWork(
            "immediateResizeUpdate_Graduation_$appWidgetId",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeatherWidgetWorker::class.java).setInputData(workData).build()
        )
    }
}
