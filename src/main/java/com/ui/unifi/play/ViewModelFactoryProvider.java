/*
 * Provider that builds a new retained lifecycle object on every get call.
 */
package com.ui.unifi.play;

public final class ViewModelFactoryProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
