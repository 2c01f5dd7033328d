/*
 * Dagger factory whose get returns a new DeviceInformationViewDataFactory on each call.
 */
package com.ui.unifi.play.model.data.mapper;

import dagger.internal.Factory;

/**
 * Factory for constructing instances of {@link DeviceInformationViewDataFactory}.
 */
public final class DeviceInformationViewDataFactory_Factory implements Factory<DeviceInformationViewDataFactory> {
  @Override
  public DeviceInformationViewDataFactory get() {
    // Delegates to newInstance, so no instance is cached.
    return newInstance();
  }

  /**
   * Returns one shared factory, built when InstanceHolder is first loaded, rather than a new
   * factory per call.
   */
  public static DeviceInformationViewDataFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInformationViewDataFactory newInstance() {
    return new DeviceInformationViewDataFactory();
  }

  public static final class InstanceHolder {
    private static final DeviceInformationViewDataFactory_Factory INSTANCE = new DeviceInformationViewDataFactory_Factory();

    private InstanceHolder() {}
  }
}
