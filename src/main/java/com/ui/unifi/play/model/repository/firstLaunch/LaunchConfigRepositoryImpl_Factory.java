/*
 * Builds LaunchConfigRepositoryImpl from an Android Context provider: each get() fetches the
 * Context at that moment and passes it to newInstance(), which constructs a new repository.
 * create() returns a new factory that wraps the given provider.
 */
package com.ui.unifi.play.model.repository.firstLaunch;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class LaunchConfigRepositoryImpl_Factory implements Factory<LaunchConfigRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public LaunchConfigRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LaunchConfigRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static LaunchConfigRepositoryImpl_Factory create(
      Provider<Context> contextProvider) {
    return new LaunchConfigRepositoryImpl_Factory(contextProvider);
  }

  public static LaunchConfigRepositoryImpl newInstance(Context context) {
    return new LaunchConfigRepositoryImpl(context);
  }
}
