package com.syvolix.sharescreen.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * SearchManager 的工厂类（Factory）
 * Dagger 生成本类，用 Android 的 {@link Context} 创建 {@link SearchManager}。
 */
public final class SearchManager_Factory implements Factory<SearchManager> {
  /**
   * Which Context is injected is decided by the binding behind this provider, not here.
   */
  private final Provider<Context> contextProvider;

  /**
   * Stored without checks; the Context is only resolved when get() runs.
   */
  public SearchManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * 从 Provider 取得 {@link Context}，并创建新的 SearchManager。
   */
  @Override
  public SearchManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * 用给定的 Provider 创建工厂。
   */
  public static SearchManager_Factory create(Provider<Context> contextProvider) {
    return new SearchManager_Factory(contextProvider);
  }

  /**
   * 直接创建一个 SearchManager。
   */
  public static SearchManager newInstance(Context context) {
    return new SearchManager(context);
  }
}
