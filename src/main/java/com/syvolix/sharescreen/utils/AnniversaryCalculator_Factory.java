/*
 * Supplies AnniversaryCalculator objects that have no dependencies, so the factory carries no
 * fields and one shared copy of it serves every caller of create().
 */
package com.syvolix.sharescreen.utils;

import dagger.internal.Factory;

/**
 * AnniversaryCalculator 的工厂类（Factory）
 * Dagger 为无参构造的 {@link AnniversaryCalculator} 生成本类。
 * 工厂自身通过私有的 InstanceHolder 只保留一个实例。
 */
public final class AnniversaryCalculator_Factory implements Factory<AnniversaryCalculator> {
  /**
   * 每次调用都创建一个新的 AnniversaryCalculator。
   */
  @Override
  public AnniversaryCalculator get() {
    return newInstance();
  }

  /**
   * 返回共用的工厂实例。
   */
  public static AnniversaryCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no arguments because the AnniversaryCalculator constructor it calls takes none, and
   * get() simply delegates here.
   */
  public static AnniversaryCalculator newInstance() {
    return new AnniversaryCalculator();
  }

  /**
   * 静态内部类在首次访问时创建工厂实例。
   */
  private static final class InstanceHolder {
    private static final AnniversaryCalculator_Factory INSTANCE = new AnniversaryCalculator_Factory();
  }
}
