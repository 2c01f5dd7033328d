/*
 * Dagger factory that creates a DeviceViewItemDataFactory from a provided Context.
 */
package com.ui.unifi.play.viewmodel.data.device;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class DeviceViewItemDataFactory_Factory implements Factory<DeviceViewItemDataFactory> {
  private final Provider<Context> contextProvider;

  public DeviceViewItemDataFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceViewItemDataFactory get() {
    // The Context provider is read on each call, and a new DeviceViewItemDataFactory is returned
    // every time.
    return newInstance(contextProvider.get());
  }

  public static DeviceViewItemDataFactory_Factory create(Provider<Context> contextProvider) {
    return new DeviceViewItemDataFactory_Factory(contextProvider);
  }

  /**
   * Static entry for callers that already have a Context, bypassing the provider.
   */
  public static DeviceViewItemDataFactory newInstance(Context context) {
    return new DeviceViewItemDataFactory(context);
  }
}
