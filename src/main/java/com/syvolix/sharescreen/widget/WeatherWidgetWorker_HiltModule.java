/*
 * Puts WeatherWidgetWorker's assisted factory into the singleton component's multibound map of
 * worker factories.
 */
package com.syvolix.sharescreen.widget;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
public interface WeatherWidgetWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, because HiltWorkerFactory looks
   * factories up by the class name WorkManager gives it; with any other key it finds no factory
   * for this worker.
   */
  @Binds
  @IntoMap
  @StringKey("com.syvolix.sharescreen.widget.WeatherWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WeatherWidgetWorker_AssistedFactory factory);
}
