package com.syvolix.sharescreen.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WeatherViewModel_HiltModules {
  /**
   * This class only groups the two modules and is never instantiated.
   */
  private WeatherViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * 以 "com.syvolix.sharescreen.ui.model.WeatherViewModel" 为键，
     * 把 WeatherViewModel 绑定进 ViewModel 映射。
     * @param vm 要绑定的 WeatherViewModel
     * @return 作为 ViewModel 的同一实例
     */
    @Binds
    @IntoMap
    @StringKey("com.syvolix.sharescreen.ui.model.WeatherViewModel")
    public abstract ViewModel binds(WeatherViewModel vm);
  }

  /**
   * 利用 @IntoSet 把 WeatherViewModel 的类名加入 ViewModel 键集合。
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * 提供 WeatherViewModel 的键，并放进 Set (IntoSet)。
     */
    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey in BindsModule. If the two differ, the key set names an
      // entry that the ViewModel map does not hold.
      return "com.syvolix.sharescreen.ui.model.WeatherViewModel";
    }
  }
}
