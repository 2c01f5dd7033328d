package com.ui.unifi.play.model.repository.ble.datasource;

import model.DeviceModel;

import L6.c_2;

import M7.a_2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ui.unifi.play.model.repository.ble.IBleRepository;

public final class DeviceBleRemoteDataSource_Factory implements c_2 {
    private final a_2 bleRepositoryProvider;
    private final a_2 bluetoothDeviceProvider;
    private final a_2 contextProvider;
    private final a_2 macProvider;
    private final a_2 modelProvider;
    private final a_2 nameProvider;
    private final a_2 rssiProvider;
    private final a_2 uuidProvider;

    /**
     * Parameter order here must match create and newInstance. Every provider has the same type, so
     * a swapped argument still compiles.
     */
    public DeviceBleRemoteDataSource_Factory(a_2 contextProvider, a_2 bleRepositoryProvider, a_2 bluetoothDeviceProvider, a_2 nameProvider, a_2 modelProvider, a_2 rssiProvider, a_2 macProvider, a_2 uuidProvider) {
        this.contextProvider = contextProvider;
        this.bleRepositoryProvider = bleRepositoryProvider;
        this.bluetoothDeviceProvider = bluetoothDeviceProvider;
        this.nameProvider = nameProvider;
        this.modelProvider = modelProvider;
        this.rssiProvider = rssiProvider;
        this.macProvider = macProvider;
        this.uuidProvider = uuidProvider;
    }

    @Override
    public DeviceBleRemoteDataSource get() {
        // Providers are read in constructor-parameter order, not field order. The rssi value is
        // unboxed, so a null from its provider throws NullPointerException here.
        return newInstance((Context) this.contextProvider.get(), (IBleRepository) this.bleRepositoryProvider.get(), (BluetoothDevice) this.bluetoothDeviceProvider.get(), (String) this.nameProvider.get(), (DeviceModel) this.modelProvider.get(), ((Integer) this.rssiProvider.get()).intValue(), (String) this.macProvider.get(), (String) this.uuidProvider.get());
    }

    public static DeviceBleRemoteDataSource_Factory create(a_2 contextProvider, a_2 bleRepositoryProvider, a_2 bluetoothDeviceProvider, a_2 nameProvider, a_2 modelProvider, a_2 rssiProvider, a_2 macProvider, a_2 uuidProvider) {
        return new DeviceBleRemoteDataSource_Factory(contextProvider, bleRepositoryProvider, bluetoothDeviceProvider, nameProvider, modelProvider, rssiProvider, macProvider, uuidProvider);
    }

    /**
     * advertisedName, macAddress and uuid are all String, so the compiler cannot catch these three
     * being swapped.
     */
    public static DeviceBleRemoteDataSource newInstance(Context context, IBleRepository bleRepository, BluetoothDevice bluetoothDevice, String advertisedName, DeviceModel deviceModel, int rssi, String macAddress, String uuid) {
        return new DeviceBleRemoteDataSource(context, bleRepository, bluetoothDevice, advertisedName, deviceModel, rssi, macAddress, uuid);
    }
}
