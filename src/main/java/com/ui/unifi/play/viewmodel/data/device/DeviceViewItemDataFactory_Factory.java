package com.ui.unifi.play.viewmodel.data.device;

import L6.c_2;

import M7.a_2;

import android.content.Context;

/**
 * Only the context provider is held. Each get() resolves it again and returns a new
 * DeviceViewItemDataFactory, so a caller that needs one instance must keep it.
 */
public final class DeviceViewItemDataFactory_Factory implements c_2<DeviceViewItemDataFactory> {
  private final a_2<Context> contextProvider;

  public DeviceViewItemDataFactory_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceViewItemDataFactory get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceViewItemDataFactory_Factory create(a_2<Context> contextProvider) {
    return new DeviceViewItemDataFactory_Factory(contextProvider);
  }

  public static DeviceViewItemDataFactory newInstance(Context context) {
    return new DeviceViewItemDataFactory(context);
  }
}
