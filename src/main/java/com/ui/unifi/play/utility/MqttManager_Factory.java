/*
 * Dagger factory that builds an MqttManager from four providers: an Application, a NetworkManager,
 * an EncryptedStorage and a CoroutineScope. get() asks each provider for a value on every call and
 * passes the values to newInstance. Each call therefore yields a new MqttManager, though the
 * providers may return shared objects. create only wraps the given providers and asks none of them
 * for a value.
 */
package com.ui.unifi.play.utility;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;

import app.remote.EncryptedStorage;

import kotlinx.coroutines.CoroutineScope;

public final class MqttManager_Factory implements Factory<MqttManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<EncryptedStorage> playStorageProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  public MqttManager_Factory(Provider<Application> applicationProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<EncryptedStorage> playStorageProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.playStorageProvider = playStorageProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public MqttManager get() {
    // The providers are read in constructor-argument order, application first. A provider that
    // throws stops the build before an MqttManager is made.
    return newInstance(applicationProvider.get(), networkManagerProvider.get(), playStorageProvider.get(), externalScopeProvider.get());
  }

  public static MqttManager_Factory create(
      Provider<Application> applicationProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<EncryptedStorage> playStorageProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new MqttManager_Factory(applicationProvider, networkManagerProvider, playStorageProvider, externalScopeProvider);
  }

  /**
   * This is static, so code that already holds all four values can build an MqttManager without
   * providers.
   */
  public static MqttManager newInstance(Application application, NetworkManager networkManager,
      EncryptedStorage playStorage, CoroutineScope externalScope) {
    return new MqttManager(application, networkManager, playStorage, externalScope);
  }
}
