/*
 * Registers AnniversaryViewModel with Hilt via two Dagger modules. BindsModule adds it to a
 * multibound ViewModel map keyed by its fully qualified class name. KeyModule puts the identical
 * name into a multibound string set.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AnniversaryViewModel_HiltModules {
  private AnniversaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.AnniversaryViewModel")
    public abstract ViewModel binds(AnniversaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on the binding in BindsModule.
      return "com.syvolix.sharescreen.ui.model.AnniversaryViewModel";
    }
  }
}
