package com.ui.unifi.play.model.repository.ble;

import L6.c_2;

import M7.a_2;

import android.content.Context;

public final class BleRepository_Factory implements c_2 {
    private final a_2 contextProvider;

    public BleRepository_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BleRepository get() {
        // Each call fetches the context again and builds a new BleRepository. A provider value
        // that is not a Context fails here with ClassCastException.
        return newInstance((Context) this.contextProvider.get());
    }

    public static BleRepository_Factory create(a_2 contextProvider) {
        return new BleRepository_Factory(contextProvider);
    }

    public static BleRepository newInstance(Context context) {
        return new BleRepository(context);
    }
}
