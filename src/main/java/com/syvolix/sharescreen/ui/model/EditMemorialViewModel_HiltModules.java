/*
 * Registers EditMemorialViewModel with Hilt. BindsModule places it in a ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds that identical name to a set of strings.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditMemorialViewModel_HiltModules {
  private EditMemorialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Changing this key without changing KeyModule's string would leave the two registrations out
     * of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.EditMemorialViewModel")
    public abstract ViewModel binds(EditMemorialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.syvolix.sharescreen.ui.model.EditMemorialViewModel";
    }
  }
}
