/*
 * An entry point installed in the singleton component; its one method sets the injected members of
 * the given SciFiWidgetProvider from that component's bindings.
 */
package com.syvolix.sharescreen.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SciFiWidgetProvider.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SciFiWidgetProvider_GeneratedInjector {
  void injectSciFiWidgetProvider(SciFiWidgetProvider sciFiWidgetProvider);
}
