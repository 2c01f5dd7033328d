/*
 * Produces DeviceRepositoryProvider instances from a ConsoleRepository, a ConsoleDeviceRepository
 * and a StandaloneDeviceRepository, each supplied by its own Dagger provider. get() resolves all
 * three on every call and passes them to newInstance, so each call constructs a new
 * DeviceRepositoryProvider. create() only wraps the providers.
 */
package com.ui.unifi.play.model.repository.console;

public final class DeviceRepositoryProvider_Factory implements dagger.internal.Factory<DeviceRepositoryProvider> {
    private final javax.inject.Provider consoleDeviceRepositoryProvider;
    private final javax.inject.Provider consoleRepositoryProvider;
    private final javax.inject.Provider standaloneDeviceRepositoryProvider;

    /**
     * The order is console, console device, standalone. In newInstance the three parameters have
     * distinct types, so a misordered call there fails to compile. Swapped raw providers passed to
     * create() do compile, and they fail only at the casts in get().
     */
    public DeviceRepositoryProvider_Factory(javax.inject.Provider consoleRepositoryProvider, javax.inject.Provider consoleDeviceRepositoryProvider, javax.inject.Provider standaloneDeviceRepositoryProvider) {
        this.consoleRepositoryProvider = consoleRepositoryProvider;
        this.consoleDeviceRepositoryProvider = consoleDeviceRepositoryProvider;
        this.standaloneDeviceRepositoryProvider = standaloneDeviceRepositoryProvider;
    }

    @Override
    public DeviceRepositoryProvider get() {
        return newInstance((ConsoleRepository) this.consoleRepositoryProvider.get(), (ConsoleDeviceRepository) this.consoleDeviceRepositoryProvider.get(), (StandaloneDeviceRepository) this.standaloneDeviceRepositoryProvider.get());
    }

    public static DeviceRepositoryProvider_Factory create(javax.inject.Provider consoleRepositoryProvider, javax.inject.Provider consoleDeviceRepositoryProvider, javax.inject.Provider standaloneDeviceRepositoryProvider) {
        return new DeviceRepositoryProvider_Factory(consoleRepositoryProvider, consoleDeviceRepositoryProvider, standaloneDeviceRepositoryProvider);
    }

    public static DeviceRepositoryProvider newInstance(ConsoleRepository consoleRepository, ConsoleDeviceRepository consoleDeviceRepository, StandaloneDeviceRepository standaloneDeviceRepository) {
        return new DeviceRepositoryProvider(consoleRepository, consoleDeviceRepository, standaloneDeviceRepository);
    }
}
