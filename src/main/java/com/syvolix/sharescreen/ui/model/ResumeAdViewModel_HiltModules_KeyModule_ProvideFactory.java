package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/***
 * <p>Hilt (Dagger) 为 ResumeAdViewModel 的 KeyModule 生成的工厂类。</p>
 * <p>通过 {@link #get()} 提供 ResumeAdViewModel 在 ViewModel 键集合中的键。</p>
 */
public final class ResumeAdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static provide(), so get() and direct callers go through the same null
    // check.
    return provide();
  }

  /**
   * 获取该工厂。
   *
   * @return 由 InstanceHolder 持有的共用工厂实例。
   */
  public static ResumeAdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * 提供 ResumeAdViewModel 的键，并检查其不为 null。
   *
   * @return KeyModule 提供的键字符串。
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ResumeAdViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this on first use of create(). The factory holds no state, so one shared
     * instance serves every caller.
     */
    private static final ResumeAdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResumeAdViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
