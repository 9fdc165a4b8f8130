/*
 * Because of @InstallIn, the application's singleton component implements this entry point;
 * calling its method fills the given TimeWeatherWidgetProvider's injected members.
 */
package com.syvolix.sharescreen.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TimeWeatherWidgetProvider.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface TimeWeatherWidgetProvider_GeneratedInjector {
  void injectTimeWeatherWidgetProvider(TimeWeatherWidgetProvider timeWeatherWidgetProvider);
}
