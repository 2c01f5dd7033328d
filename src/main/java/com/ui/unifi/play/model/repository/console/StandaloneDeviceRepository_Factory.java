package com.ui.unifi.play.model.repository.console;

import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource;
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource;
import com.ui.unifi.play.utility.MqttManager;

import device.sync.DeviceRepository;
import device.sync.DeviceRepository2;
import device.sync.MqttDeviceClient;

import app.continuation.E_2;

import app.remote.EncryptedStorage;

import alarm.AlarmDataRepository;

import quiet.QuietsLocalDataSource;

public final class StandaloneDeviceRepository_Factory implements L6.c_2 {
    private final M7.a_2 alarmsLocalDataSourceProvider;
    private final M7.a_2 consoleLocalDataSourceProvider;
    private final M7.a_2 consoleRemoteDataSourceProvider;
    private final M7.a_2 deviceDataSynchronizerProvider;
    private final M7.a_2 deviceLocalDataSourceProvider;
    private final M7.a_2 deviceNetworkDataSourceProvider;
    private final M7.a_2 externalScopeProvider;
    private final M7.a_2 mqttManagerProvider;
    private final M7.a_2 playStorageProvider;
    private final M7.a_2 quietsLocalDataSourceProvider;

    /**
     * Ten providers are taken in a fixed order that create, get and newInstance repeat. The fields
     * are sorted by name, so their order says nothing about argument order.
     */
    public StandaloneDeviceRepository_Factory(M7.a_2 deviceDataSynchronizerProvider, M7.a_2 playStorageProvider, M7.a_2 consoleRemoteDataSourceProvider, M7.a_2 consoleLocalDataSourceProvider, M7.a_2 deviceLocalDataSourceProvider, M7.a_2 deviceNetworkDataSourceProvider, M7.a_2 alarmsLocalDataSourceProvider, M7.a_2 quietsLocalDataSourceProvider, M7.a_2 mqttManagerProvider, M7.a_2 externalScopeProvider) {
        this.deviceDataSynchronizerProvider = deviceDataSynchronizerProvider;
        this.playStorageProvider = playStorageProvider;
        this.consoleRemoteDataSourceProvider = consoleRemoteDataSourceProvider;
        this.consoleLocalDataSourceProvider = consoleLocalDataSourceProvider;
        this.deviceLocalDataSourceProvider = deviceLocalDataSourceProvider;
        this.deviceNetworkDataSourceProvider = deviceNetworkDataSourceProvider;
        this.alarmsLocalDataSourceProvider = alarmsLocalDataSourceProvider;
        this.quietsLocalDataSourceProvider = quietsLocalDataSourceProvider;
        this.mqttManagerProvider = mqttManagerProvider;
        this.externalScopeProvider = externalScopeProvider;
    }

    @Override
    public StandaloneDeviceRepository get() {
        // Provider names differ from their cast types. deviceDataSynchronizer yields
        // DeviceRepository2, playStorage yields EncryptedStorage, deviceLocalDataSource yields
        // DeviceRepository and deviceNetworkDataSource yields MqttDeviceClient. Keep these
        // pairings when reordering.
        return newInstance((DeviceRepository2) this.deviceDataSynchronizerProvider.get(), (EncryptedStorage) this.playStorageProvider.get(), (IConsoleRemoteDataSource) this.consoleRemoteDataSourceProvider.get(), (IConsoleLocalDataSource) this.consoleLocalDataSourceProvider.get(), (DeviceRepository) this.deviceLocalDataSourceProvider.get(), (MqttDeviceClient) this.deviceNetworkDataSourceProvider.get(), (AlarmDataRepository) this.alarmsLocalDataSourceProvider.get(), (QuietsLocalDataSource) this.quietsLocalDataSourceProvider.get(), (MqttManager) this.mqttManagerProvider.get(), (E_2) this.externalScopeProvider.get());
    }

    public static StandaloneDeviceRepository_Factory create(M7.a_2 deviceDataSynchronizerProvider, M7.a_2 playStorageProvider, M7.a_2 consoleRemoteDataSourceProvider, M7.a_2 consoleLocalDataSourceProvider, M7.a_2 deviceLocalDataSourceProvider, M7.a_2 deviceNetworkDataSourceProvider, M7.a_2 alarmsLocalDataSourceProvider, M7.a_2 quietsLocalDataSourceProvider, M7.a_2 mqttManagerProvider, M7.a_2 externalScopeProvider) {
        return new StandaloneDeviceRepository_Factory(deviceDataSynchronizerProvider, playStorageProvider, consoleRemoteDataSourceProvider, consoleLocalDataSourceProvider, deviceLocalDataSourceProvider, deviceNetworkDataSourceProvider, alarmsLocalDataSourceProvider, quietsLocalDataSourceProvider, mqttManagerProvider, externalScopeProvider);
    }

    /**
     * Calling this directly skips the providers. Arguments reach the constructor unchanged and in
     * the same order.
     */
    public static StandaloneDeviceRepository newInstance(DeviceRepository2 deviceDataSynchronizer, EncryptedStorage playStorage, IConsoleRemoteDataSource consoleRemoteDataSource, IConsoleLocalDataSource consoleLocalDataSource, DeviceRepository deviceLocalDataSource, MqttDeviceClient deviceNetworkDataSource, AlarmDataRepository alarmsLocalDataSource, QuietsLocalDataSource quietsLocalDataSource, MqttManager mqttManager, E_2 externalScope) {
        return new StandaloneDeviceRepository(deviceDataSynchronizer, playStorage, consoleRemoteDataSource, consoleLocalDataSource, deviceLocalDataSource, deviceNetworkDataSource, alarmsLocalDataSource, quietsLocalDataSource, mqttManager, externalScope);
    }
}
