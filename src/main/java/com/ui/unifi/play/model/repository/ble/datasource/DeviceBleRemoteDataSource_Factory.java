/*
 * Assembles a DeviceBleRemoteDataSource from eight injected values: a Context, a BLE repository,
 * the BluetoothDevice, a name, a DeviceModel, an rssi value, a MAC address and a UUID. get()
 * resolves each provider once per call and passes the results to newInstance, which calls the
 * constructor directly, so every get() builds a new data source. create() only wraps the providers
 * and resolves none of them.
 */
package com.ui.unifi.play.model.repository.ble.datasource;

import model.DeviceModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ui.unifi.play.model.repository.ble.IBleRepository;

public final class DeviceBleRemoteDataSource_Factory implements Factory {
    private final Provider bleRepositoryProvider;
    private final Provider bluetoothDeviceProvider;
    private final Provider contextProvider;
    private final Provider macProvider;
    private final Provider modelProvider;
    private final Provider nameProvider;
    private final Provider rssiProvider;
    private final Provider uuidProvider;

    /**
     * Providers are taken in the constructor's positional order, which differs from the
     * alphabetical field order above. The name, MAC and UUID providers all yield String, so
     * swapping two of them compiles but mixes up the values.
     */
    public DeviceBleRemoteDataSource_Factory(Provider contextProvider, Provider bleRepositoryProvider, Provider bluetoothDeviceProvider, Provider nameProvider, Provider modelProvider, Provider rssiProvider, Provider macProvider, Provider uuidProvider) {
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
        // The rssi provider's result is cast to Integer and unboxed, so a null from it throws
        // NullPointerException. Any provider that returns the wrong type fails here with
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (IBleRepository) this.bleRepositoryProvider.get(), (BluetoothDevice) this.bluetoothDeviceProvider.get(), (String) this.nameProvider.get(), (DeviceModel) this.modelProvider.get(), ((Integer) this.rssiProvider.get()).intValue(), (String) this.macProvider.get(), (String) this.uuidProvider.get());
    }

    public static DeviceBleRemoteDataSource_Factory create(Provider contextProvider, Provider bleRepositoryProvider, Provider bluetoothDeviceProvider, Provider nameProvider, Provider modelProvider, Provider rssiProvider, Provider macProvider, Provider uuidProvider) {
        return new DeviceBleRemoteDataSource_Factory(contextProvider, bleRepositoryProvider, bluetoothDeviceProvider, nameProvider, modelProvider, rssiProvider, macProvider, uuidProvider);
    }

    public static DeviceBleRemoteDataSource newInstance(Context context, IBleRepository bleRepository, BluetoothDevice bluetoothDevice, String advertisedName, DeviceModel deviceModel, int rssi, String macAddress, String uuid) {
        return new DeviceBleRemoteDataSource(context, bleRepository, bluetoothDevice, advertisedName, deviceModel, rssi, macAddress, uuid);
    }
}
