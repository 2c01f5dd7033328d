/*
 * Dagger factory for SettingOperationFactory, which takes no dependencies.
 */
package com.ui.unifi.play.viewmodel.data.device;

import dagger.internal.Factory;

public final class SettingOperationFactory_Factory implements Factory<SettingOperationFactory> {
  @Override
  public SettingOperationFactory get() {
    return newInstance();
  }

  public static SettingOperationFactory_Factory create() {
    // Returns the single factory held by InstanceHolder, which is made once when the holder class
    // is initialised. get() still returns a new SettingOperationFactory on each call.
    return InstanceHolder.INSTANCE;
  }

  public static SettingOperationFactory newInstance() {
    return new SettingOperationFactory();
  }

  public static final class InstanceHolder {
    private static final SettingOperationFactory_Factory INSTANCE = new SettingOperationFactory_Factory();

    private InstanceHolder() {}
  }
}
