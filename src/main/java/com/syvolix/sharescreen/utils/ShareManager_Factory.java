package com.syvolix.sharescreen.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ShareManager 的工厂类（Factory）
 * Dagger 生成本类，用 Android 的 {@link Context} 创建 {@link ShareManager}。
 */
public final class ShareManager_Factory implements Factory<ShareManager> {
  /**
   * The Context is looked up on each get(), so every ShareManager receives whatever the binding
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public ShareManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * 从 Provider 取得 {@link Context}，并创建新的 ShareManager。
   */
  @Override
  public ShareManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * 用给定的 Provider 创建工厂。
   */
  public static ShareManager_Factory create(Provider<Context> contextProvider) {
    // Each create() call builds a new factory. Unlike the parameterless factories, none is shared.
    return new ShareManager_Factory(contextProvider);
  }

  /**
   * 直接创建一个 ShareManager。
   */
  public static ShareManager newInstance(Context context) {
    return new ShareManager(context);
  }
}
