/*
 * Builds SsoLocalDataSource from a Context provider and an EncryptedStorage provider. Each get()
 * fetches the Context first and then the storage, and passes both to newInstance(), which
 * constructs a new data source.
 */
package com.ui.unifi.play.model.repository.sso.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import app.remote.EncryptedStorage;

public final class SsoLocalDataSource_Factory implements Factory<SsoLocalDataSource> {
  private final Provider<Context> contextProvider;

  /**
   * ConsoleLocalDataSource_Factory requests the same EncryptedStorage type, so both data sources
   * are built from what that binding supplies; whether they share one instance depends on the
   * binding's scope.
   */
  private final Provider<EncryptedStorage> playStorageProvider;

  public SsoLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<EncryptedStorage> playStorageProvider) {
    this.contextProvider = contextProvider;
    this.playStorageProvider = playStorageProvider;
  }

  @Override
  public SsoLocalDataSource get() {
    return newInstance(contextProvider.get(), playStorageProvider.get());
  }

  public static SsoLocalDataSource_Factory create(Provider<Context> contextProvider,
      Provider<EncryptedStorage> playStorageProvider) {
    return new SsoLocalDataSource_Factory(contextProvider, playStorageProvider);
  }

  public static SsoLocalDataSource newInstance(Context context, EncryptedStorage playStorage) {
    return new SsoLocalDataSource(context, playStorage);
  }
}
