/*
 * Dagger implements this interface; its inherited create method builds a WeatherWidgetWorker from
 * a context and WorkerParameters.
 */
package com.syvolix.sharescreen.widget;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WeatherWidgetWorker_AssistedFactory extends WorkerAssistedFactory<WeatherWidgetWorker> {
}
