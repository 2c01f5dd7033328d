package com.ui.unifi.play.model.repository.console;

public final class DeviceRepositoryProvider_Factory implements L6.c_2 {
    private final M7.a_2 consoleDeviceRepositoryProvider;
    private final M7.a_2 consoleRepositoryProvider;
    private final M7.a_2 standaloneDeviceRepositoryProvider;

    /**
     * No provider is read during construction. Each of the three is resolved on every get().
     */
    public DeviceRepositoryProvider_Factory(M7.a_2 consoleRepositoryProvider, M7.a_2 consoleDeviceRepositoryProvider, M7.a_2 standaloneDeviceRepositoryProvider) {
        this.consoleRepositoryProvider = consoleRepositoryProvider;
        this.consoleDeviceRepositoryProvider = consoleDeviceRepositoryProvider;
        this.standaloneDeviceRepositoryProvider = standaloneDeviceRepositoryProvider;
    }

    @Override
    public DeviceRepositoryProvider get() {
        // The casts are to concrete repository classes, not interfaces, so providers must return
        // these classes or subclasses of them.
        return newInstance((ConsoleRepository) this.consoleRepositoryProvider.get(), (ConsoleDeviceRepository) this.consoleDeviceRepositoryProvider.get(), (StandaloneDeviceRepository) this.standaloneDeviceRepositoryProvider.get());
    }

    public static DeviceRepositoryProvider_Factory create(M7.a_2 consoleRepositoryProvider, M7.a_2 consoleDeviceRepositoryProvider, M7.a_2 standaloneDeviceRepositoryProvider) {
        return new DeviceRepositoryProvider_Factory(consoleRepositoryProvider, consoleDeviceRepositoryProvider, standaloneDeviceRepositoryProvider);
    }

    public static DeviceRepositoryProvider newInstance(ConsoleRepository consoleRepository, ConsoleDeviceRepository consoleDeviceRepository, StandaloneDeviceRepository standaloneDeviceRepository) {
        return new DeviceRepositoryProvider(consoleRepository, consoleDeviceRepository, standaloneDeviceRepository);
    }
}
