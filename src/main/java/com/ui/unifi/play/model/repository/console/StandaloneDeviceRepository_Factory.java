/*
 * Wires StandaloneDeviceRepository with ten dependencies, each from its own Dagger provider: a
 * device data synchronizer, play storage, remote and local console data sources, device local and
 * network data sources, alarm and quiet local data sources, an MqttManager and an external
 * CoroutineScope. get() resolves every provider on each call, casts the results to the
 * constructor's parameter types, and forwards them through newInstance, so every get() builds a
 * new repository. create() only stores the providers, and newInstance lets code that already holds
 * the dependencies construct the repository directly.
 */
package com.ui.unifi.play.model.repository.console;

import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource;
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource;
import com.ui.unifi.play.utility.MqttManager;

import device.sync.DeviceRepository;
import device.sync.DeviceRepository2;
import device.sync.MqttDeviceClient;

import kotlinx.coroutines.CoroutineScope;

import app.remote.EncryptedStorage;

import alarm.AlarmDataRepository;

import quiet.QuietsLocalDataSource;

public final class StandaloneDeviceRepository_Factory implements dagger.internal.Factory<StandaloneDeviceRepository> {
    private final javax.inject.Provider alarmsLocalDataSourceProvider;
    private final javax.inject.Provider consoleLocalDataSourceProvider;
    private final javax.inject.Provider consoleRemoteDataSourceProvider;
    private final javax.inject.Provider deviceDataSynchronizerProvider;
    private final javax.inject.Provider deviceLocalDataSourceProvider;
    private final javax.inject.Provider deviceNetworkDataSourceProvider;
    private final javax.inject.Provider externalScopeProvider;
    private final javax.inject.Provider mqttManagerProvider;
    private final javax.inject.Provider playStorageProvider;
    private final javax.inject.Provider quietsLocalDataSourceProvider;

    /**
     * Parameter order is synchronizer, storage, console remote, console local, device local,
     * device network, alarms, quiets, MQTT manager, scope, and create, get and newInstance repeat
     * it position for position. Because the providers are raw, a swapped pair still compiles and
     * fails only when get() casts.
     */
    public StandaloneDeviceRepository_Factory(javax.inject.Provider deviceDataSynchronizerProvider, javax.inject.Provider playStorageProvider, javax.inject.Provider consoleRemoteDataSourceProvider, javax.inject.Provider consoleLocalDataSourceProvider, javax.inject.Provider deviceLocalDataSourceProvider, javax.inject.Provider deviceNetworkDataSourceProvider, javax.inject.Provider alarmsLocalDataSourceProvider, javax.inject.Provider quietsLocalDataSourceProvider, javax.inject.Provider mqttManagerProvider, javax.inject.Provider externalScopeProvider) {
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

    /**
     * Each call resolves all ten providers again; whether the same objects come back depends on
     * how the providers are bound.
     */
    @Override
    public StandaloneDeviceRepository get() {
        // Each provider must yield the type cast here: deviceDataSynchronizerProvider a
        // DeviceRepository2, playStorageProvider an EncryptedStorage,
        // deviceLocalDataSourceProvider a DeviceRepository, deviceNetworkDataSourceProvider an
        // MqttDeviceClient and alarmsLocalDataSourceProvider an AlarmDataRepository. Any other
        // type throws ClassCastException at this point.
        return newInstance((DeviceRepository2) this.deviceDataSynchronizerProvider.get(), (EncryptedStorage) this.playStorageProvider.get(), (IConsoleRemoteDataSource) this.consoleRemoteDataSourceProvider.get(), (IConsoleLocalDataSource) this.consoleLocalDataSourceProvider.get(), (DeviceRepository) this.deviceLocalDataSourceProvider.get(), (MqttDeviceClient) this.deviceNetworkDataSourceProvider.get(), (AlarmDataRepository) this.alarmsLocalDataSourceProvider.get(), (QuietsLocalDataSource) this.quietsLocalDataSourceProvider.get(), (MqttManager) this.mqttManagerProvider.get(), (CoroutineScope) this.externalScopeProvider.get());
    }

    /**
     * Building the factory calls no provider, so a dependency that cannot be resolved goes
     * unnoticed until the first get().
     */
    public static StandaloneDeviceRepository_Factory create(javax.inject.Provider deviceDataSynchronizerProvider, javax.inject.Provider playStorageProvider, javax.inject.Provider consoleRemoteDataSourceProvider, javax.inject.Provider consoleLocalDataSourceProvider, javax.inject.Provider deviceLocalDataSourceProvider, javax.inject.Provider deviceNetworkDataSourceProvider, javax.inject.Provider alarmsLocalDataSourceProvider, javax.inject.Provider quietsLocalDataSourceProvider, javax.inject.Provider mqttManagerProvider, javax.inject.Provider externalScopeProvider) {
        return new StandaloneDeviceRepository_Factory(deviceDataSynchronizerProvider, playStorageProvider, consoleRemoteDataSourceProvider, consoleLocalDataSourceProvider, deviceLocalDataSourceProvider, deviceNetworkDataSourceProvider, alarmsLocalDataSourceProvider, quietsLocalDataSourceProvider, mqttManagerProvider, externalScopeProvider);
    }

    /**
     * The coroutine scope is passed through as given, and this factory never starts, cancels or
     * closes it.
     */
    public static StandaloneDeviceRepository newInstance(DeviceRepository2 deviceDataSynchronizer, EncryptedStorage playStorage, IConsoleRemoteDataSource consoleRemoteDataSource, IConsoleLocalDataSource consoleLocalDataSource, DeviceRepository deviceLocalDataSource, MqttDeviceClient deviceNetworkDataSource, AlarmDataRepository alarmsLocalDataSource, QuietsLocalDataSource quietsLocalDataSource, MqttManager mqttManager, CoroutineScope externalScope) {
        return new StandaloneDeviceRepository(deviceDataSynchronizer, playStorage, consoleRemoteDataSource, consoleLocalDataSource, deviceLocalDataSource, deviceNetworkDataSource, alarmsLocalDataSource, quietsLocalDataSource, mqttManager, externalScope);
    }
}
