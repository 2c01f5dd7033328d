package com.ui.unifi.play.utility;

import L6.c_2;
import M7.a_2;

import android.content.Context;

/**
 * Each get() resolves the context provider again and returns a new NetworkManager.
 */
public final class NetworkManager_Factory implements c_2<NetworkManager> {
  private final a_2<Context> contextProvider;

  public NetworkManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkManager get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkManager_Factory create(a_2<Context> contextProvider) {
    return new NetworkManager_Factory(contextProvider);
  }

  public static NetworkManager newInstance(Context context) {
    return new NetworkManager(context);
  }
}
