/*
 * An entry point in the singleton component whose one method fills a MotherlyWidgetProvider's
 * injected members; Hilt_MotherlyWidgetProvider calls it through the application component.
 */
package com.syvolix.sharescreen.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MotherlyWidgetProvider.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MotherlyWidgetProvider_GeneratedInjector {
  void injectMotherlyWidgetProvider(MotherlyWidgetProvider motherlyWidgetProvider);
}
