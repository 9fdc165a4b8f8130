/*
 * Adds the worker's assisted factory to the singleton component's map of worker factories, where
 * HiltWorkerFactory finds it by the worker's class name.
 */
package com.syvolix.sharescreen.alarm;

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
public interface RescheduleAlarmsWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, so moving or renaming that class
   * means changing this string too.
   */
  @Binds
  @IntoMap
  @StringKey("com.syvolix.sharescreen.alarm.RescheduleAlarmsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(RescheduleAlarmsWorker_AssistedFactory factory);
}
