/*
 * Dagger factory for UiStateUpdateBlocker, which needs no dependencies.
 */
package com.ui.unifi.play.utility;

import dagger.internal.Factory;

public final class UiStateUpdateBlocker_Factory implements Factory<UiStateUpdateBlocker> {
  @Override
  public UiStateUpdateBlocker get() {
    return newInstance();
  }

  public static UiStateUpdateBlocker_Factory create() {
    // create returns one shared factory held by InstanceHolder, whose field is set when that class
    // is initialised. The blocker itself is still new on each get().
    return InstanceHolder.INSTANCE;
  }

  public static UiStateUpdateBlocker newInstance() {
    return new UiStateUpdateBlocker();
  }

  public static final class InstanceHolder {
    private static final UiStateUpdateBlocker_Factory INSTANCE = new UiStateUpdateBlocker_Factory();

    private InstanceHolder() {}
  }
}
