/*
 * Dagger factory that builds a NetworkManager from a provided Context. get() reads the provider
 * once per call and returns a new instance each time, while create only stores the provider.
 */
package com.ui.unifi.play.utility;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<Context> contextProvider;

  public NetworkManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkManager get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkManager_Factory create(Provider<Context> contextProvider) {
    return new NetworkManager_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context.
   */
  public static NetworkManager newInstance(Context context) {
    return new NetworkManager(context);
  }
}
