/*
 * Supplies ConsoleRemoteDataSource, which takes no dependencies: get() and newInstance() each
 * construct a new one, while create() returns one shared factory.
 */
package com.ui.unifi.play.model.repository.console.datasource;

import dagger.internal.Factory;

public final class ConsoleRemoteDataSource_Factory implements Factory<ConsoleRemoteDataSource> {
  @Override
  public ConsoleRemoteDataSource get() {
    return newInstance();
  }

  public static ConsoleRemoteDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsoleRemoteDataSource newInstance() {
    return new ConsoleRemoteDataSource();
  }

  /**
   * The JVM initializes this holder on first use of create(), so the shared factory is built
   * lazily and only once.
   */
  public static final class InstanceHolder {
    private static final ConsoleRemoteDataSource_Factory INSTANCE = new ConsoleRemoteDataSource_Factory();

    private InstanceHolder() {
    }
  }
}
