/*
 * Registers MemorialDetailViewModel with Hilt's view model support through two Dagger modules:
 * KeyModule adds the class name to a set of strings, and BindsModule maps that same key to the
 * view model as a ViewModel.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MemorialDetailViewModel_HiltModules {
  private MemorialDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, or the set entry and the map entry no
      // longer match.
      return "com.syvolix.sharescreen.ui.model.MemorialDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.MemorialDetailViewModel")
    public abstract ViewModel binds(MemorialDetailViewModel vm);
  }
}
