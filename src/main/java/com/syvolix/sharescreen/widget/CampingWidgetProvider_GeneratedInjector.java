/*
 * Hilt entry point in the singleton component, through which Hilt_CampingWidgetProvider injects a
 * CampingWidgetProvider's fields the first time that instance receives a broadcast.
 */
package com.syvolix.sharescreen.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CampingWidgetProvider.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface CampingWidgetProvider_GeneratedInjector {
  void injectCampingWidgetProvider(CampingWidgetProvider campingWidgetProvider);
}
