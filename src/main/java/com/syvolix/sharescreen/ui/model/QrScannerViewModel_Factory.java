/*
 * Creates QrScannerViewModel, which takes no dependencies, through one shared factory that a
 * holder class creates on the first create() call.
 */
package com.syvolix.sharescreen.ui.model;

import dagger.internal.Factory;

public final class QrScannerViewModel_Factory implements Factory<QrScannerViewModel> {
  @Override
  public QrScannerViewModel get() {
    // Gives a new view model per call, though the factory itself is shared.
    return newInstance();
  }

  public static QrScannerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QrScannerViewModel newInstance() {
    return new QrScannerViewModel();
  }

  private static final class InstanceHolder {
    private static final QrScannerViewModel_Factory INSTANCE = new QrScannerViewModel_Factory();
  }
}
