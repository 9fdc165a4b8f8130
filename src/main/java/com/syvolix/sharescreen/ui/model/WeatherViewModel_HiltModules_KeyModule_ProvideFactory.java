package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/***
 * <p>Hilt (Dagger) 为 WeatherViewModel 的 KeyModule 生成的工厂类。</p>
 * <p>通过 {@link #get()} 提供 WeatherViewModel 在 ViewModel 键集合中的键。</p>
 */
public final class WeatherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * 获取该工厂。
   *
   * @return 由 InstanceHolder 持有的共用工厂实例。
   */
  public static WeatherViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * 提供 WeatherViewModel 的键，并检查其不为 null。
   *
   * @return KeyModule 提供的键字符串。
   */
  public static String provide() {
    // Throws if KeyModule.provide() returns null, because a @Provides method may not supply null
    // for this binding.
    return Preconditions.checkNotNullFromProvides(WeatherViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create() call. The factory is stateless, so one instance is
     * shared.
     */
    private static final WeatherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeatherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
