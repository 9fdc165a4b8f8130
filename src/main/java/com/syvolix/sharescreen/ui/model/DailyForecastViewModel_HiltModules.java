/*
 * Registers DailyForecastViewModel with Hilt in two ways. BindsModule binds it into a ViewModel
 * map under its fully qualified class name, and KeyModule contributes that same name to a set of
 * strings.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DailyForecastViewModel_HiltModules {
  private DailyForecastViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string KeyModule returns must match exactly, or the name in the set has no
     * map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.DailyForecastViewModel")
    public abstract ViewModel binds(DailyForecastViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.DailyForecastViewModel";
    }
  }
}
