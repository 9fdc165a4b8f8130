/*
 * Runs RescheduleAlarmsUseCase as background work. The worker collects the flow the use case
 * returns until the flow completes, and it reports success, or failure if any exception escapes.
 */
package com.syvolix.sharescreen.alarm

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syvolix.sharescreen.domain.RescheduleAlarmsUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.collect

@HiltWorker
class RescheduleAlarmsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val rescheduleAlarmsUseCase: RescheduleAlarmsUseCase
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // collect() with no lambda drains the flow and discards each emitted value, so doWork
            // finishes only when the flow completes.
            rescheduleAlarmsUseCase(Unit).collect()
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Result.failure() tells WorkManager not to retry this run.
            Result.failure()
        }
    }
}
