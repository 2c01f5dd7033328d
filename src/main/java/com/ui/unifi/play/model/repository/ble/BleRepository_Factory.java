/*
 * Builds a BleRepository from a Context supplied by a Dagger provider. get() resolves the provider
 * and constructs a new repository on every call, while newInstance builds one directly from a
 * Context already in hand.
 */
package com.ui.unifi.play.model.repository.ble;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class BleRepository_Factory implements Factory {
    private final Provider contextProvider;

    public BleRepository_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BleRepository get() {
        return newInstance((Context) this.contextProvider.get());
    }

    public static BleRepository_Factory create(Provider contextProvider) {
        return new BleRepository_Factory(contextProvider);
    }

    public static BleRepository newInstance(Context context) {
        return new BleRepository(context);
    }
}
