package com.ui.unifi.play.utility;

import L6.c_2;
import M7.a_2;

import android.app.Application;

import app.remote.EncryptedStorage;

import app.continuation.E_2;

/**
 * Each get() resolves all four providers again and builds a new MqttManager. This class never
 * keeps an instance.
 */
public final class MqttManager_Factory implements c_2<MqttManager> {
  private final a_2<Application> applicationProvider;

  private final a_2<NetworkManager> networkManagerProvider;

  private final a_2<EncryptedStorage> playStorageProvider;

  private final a_2<E_2> externalScopeProvider;

  public MqttManager_Factory(a_2<Application> applicationProvider,
      a_2<NetworkManager> networkManagerProvider,
      a_2<EncryptedStorage> playStorageProvider,
      a_2<E_2> externalScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.playStorageProvider = playStorageProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public MqttManager get() {
    // The providers are resolved in constructor-argument order, so any side effects in their get()
    // run in that order.
    return newInstance(applicationProvider.get(), networkManagerProvider.get(), playStorageProvider.get(), externalScopeProvider.get());
  }

  public static MqttManager_Factory create(
      a_2<Application> applicationProvider,
      a_2<NetworkManager> networkManagerProvider,
      a_2<EncryptedStorage> playStorageProvider,
      a_2<E_2> externalScopeProvider) {
    return new MqttManager_Factory(applicationProvider, networkManagerProvider, playStorageProvider, externalScopeProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this and bypass the providers.
   */
  public static MqttManager newInstance(Application application, NetworkManager networkManager,
      EncryptedStorage playStorage, E_2 externalScope) {
    return new MqttManager(application, networkManager, playStorage, externalScope);
  }
}
