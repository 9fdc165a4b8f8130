/*
 * Registers MyInfoViewModel with Hilt through two Dagger modules: KeyModule contributes the class
 * name to a set of strings, and BindsModule puts the view model into a ViewModel map under that
 * same key.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyInfoViewModel_HiltModules {
  private MyInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey in BindsModule.
      return "com.syvolix.sharescreen.ui.model.MyInfoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.MyInfoViewModel")
    public abstract ViewModel binds(MyInfoViewModel vm);
  }
}
