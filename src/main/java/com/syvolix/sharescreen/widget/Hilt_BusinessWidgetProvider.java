/*
 * Injects BusinessWidgetProvider from the application's singleton component before
 * AppWidgetProvider dispatches a broadcast, so the update callbacks see filled fields. Injection
 * runs once per instance, guarded by a volatile flag checked both outside and inside a lock on a
 * private object.
 */
package com.syvolix.sharescreen.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that Hilt's bytecode transform would put under BusinessWidgetProvider: injects it on each broadcast.
 */
public abstract class Hilt_BusinessWidgetProvider extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((BusinessWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBusinessWidgetProvider(UnsafeCasts.<BusinessWidgetProvider>unsafeCast(this));
          // Set only after the injector returns, so a failed injection leaves the flag false and
          // the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
