/*
 * Hilt entry point in the singleton component, through which Hilt_FullWeatherWidgetProvider
 * injects a FullWeatherWidgetProvider's fields the first time that instance receives a broadcast.
 */
package com.syvolix.sharescreen.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FullWeatherWidgetProvider.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface FullWeatherWidgetProvider_GeneratedInjector {
  void injectFullWeatherWidgetProvider(FullWeatherWidgetProvider fullWeatherWidgetProvider);
}
