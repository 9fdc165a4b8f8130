/*
 * Creates RescheduleAlarmsWorker from the runtime Context and WorkerParameters, with its other
 * dependencies injected.
 */
package com.syvolix.sharescreen.alarm;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RescheduleAlarmsWorker_AssistedFactory extends WorkerAssistedFactory<RescheduleAlarmsWorker> {
}
