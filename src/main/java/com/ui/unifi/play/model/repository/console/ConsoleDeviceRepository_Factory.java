/*
 * Creates ConsoleDeviceRepository instances from a remote and a local console data source supplied
 * by Dagger providers. get() resolves both providers on each call and hands them to newInstance,
 * so every call yields a new repository. create() only stores the providers, and newInstance
 * allows construction without them.
 */
package com.ui.unifi.play.model.repository.console;

import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource;
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource;

public final class ConsoleDeviceRepository_Factory implements dagger.internal.Factory<ConsoleDeviceRepository> {
    private final javax.inject.Provider consoleLocalDataSourceProvider;
    private final javax.inject.Provider consoleRemoteDataSourceProvider;

    /**
     * Remote comes first and local second here, in create, get and newInstance. The fields are
     * declared in the opposite order, so keep argument positions matched to this constructor.
     */
    public ConsoleDeviceRepository_Factory(javax.inject.Provider consoleRemoteDataSourceProvider, javax.inject.Provider consoleLocalDataSourceProvider) {
        this.consoleRemoteDataSourceProvider = consoleRemoteDataSourceProvider;
        this.consoleLocalDataSourceProvider = consoleLocalDataSourceProvider;
    }

    @Override
    public ConsoleDeviceRepository get() {
        return newInstance((IConsoleRemoteDataSource) this.consoleRemoteDataSourceProvider.get(), (IConsoleLocalDataSource) this.consoleLocalDataSourceProvider.get());
    }

    public static ConsoleDeviceRepository_Factory create(javax.inject.Provider consoleRemoteDataSourceProvider, javax.inject.Provider consoleLocalDataSourceProvider) {
        return new ConsoleDeviceRepository_Factory(consoleRemoteDataSourceProvider, consoleLocalDataSourceProvider);
    }

    public static ConsoleDeviceRepository newInstance(IConsoleRemoteDataSource consoleRemoteDataSource, IConsoleLocalDataSource consoleLocalDataSource) {
        return new ConsoleDeviceRepository(consoleRemoteDataSource, consoleLocalDataSource);
    }
}
