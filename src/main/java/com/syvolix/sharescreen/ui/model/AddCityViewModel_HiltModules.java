/*
 * Registers AddCityViewModel with Hilt through two Dagger modules. BindsModule places it in a
 * multibound ViewModel map keyed by its class name. KeyModule adds that same name to a multibound
 * string set.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddCityViewModel_HiltModules {
  private AddCityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.AddCityViewModel")
    public abstract ViewModel binds(AddCityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey used in BindsModule.
      return "com.syvolix.sharescreen.ui.model.AddCityViewModel";
    }
  }
}
