/*
 * Supplies SsoRemoteDataSource without dependencies: create() hands out one lazily built shared
 * factory from InstanceHolder, while get() and newInstance() construct a new data source on each
 * call.
 */
package com.ui.unifi.play.model.repository.sso.datasource;

import dagger.internal.Factory;

public final class SsoRemoteDataSource_Factory implements Factory<SsoRemoteDataSource> {
  @Override
  public SsoRemoteDataSource get() {
    return newInstance();
  }

  public static SsoRemoteDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SsoRemoteDataSource newInstance() {
    return new SsoRemoteDataSource();
  }

  public static final class InstanceHolder {
    private static final SsoRemoteDataSource_Factory INSTANCE = new SsoRemoteDataSource_Factory();

    private InstanceHolder() {
    }
  }
}
