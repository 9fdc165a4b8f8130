/*
 * Registers InviteFriendViewModel with Hilt's ViewModel lookup. BindsModule maps its fully
 * qualified class name to the injected instance, and KeyModule contributes that same name to the
 * set of keys.
 */
package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InviteFriendViewModel_HiltModules {
  private InviteFriendViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.InviteFriendViewModel")
    public abstract ViewModel binds(InviteFriendViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey on binds above, so the key set and the map agree on this
      // ViewModel.
      return "com.syvolix.sharescreen.ui.model.InviteFriendViewModel";
    }
  }
}
