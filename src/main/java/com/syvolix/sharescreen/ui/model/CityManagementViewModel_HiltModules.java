/*
 * Registers CityManagementViewModel with Hilt twice. BindsModule puts it into a map of ViewModel
 * under its fully qualified class name, and KeyModule adds the same name to a set of strings.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CityManagementViewModel_HiltModules {
  private CityManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal, character for character, the string KeyModule.provide() returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.CityManagementViewModel")
    public abstract ViewModel binds(CityManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.CityManagementViewModel";
    }
  }
}
