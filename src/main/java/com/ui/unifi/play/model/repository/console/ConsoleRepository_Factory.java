/*
 * Builds ConsoleRepository instances from four Dagger providers: remote and local console data
 * sources, a DiscoveryController2 and a NotificationHandler. get() resolves each provider once per
 * call, casts the results, and passes them in a fixed order to newInstance, which calls the
 * constructor, so each get() yields a new repository. create() only wraps the providers, and
 * newInstance serves callers that already hold the dependencies.
 */
package com.ui.unifi.play.model.repository.console;

import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource;
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource;

import net.ixrino.DiscoveryController2;

public final class ConsoleRepository_Factory implements dagger.internal.Factory<ConsoleRepository> {
    private final javax.inject.Provider consoleLocalDataSourceProvider;
    private final javax.inject.Provider consoleRemoteDataSourceProvider;
    private final javax.inject.Provider discoveryControllerProvider;
    private final javax.inject.Provider notificationHandlerProvider;

    /**
     * Argument order is remote, local, discovery controller, notification handler. create, get and
     * newInstance all follow it, while the field declarations are alphabetical.
     */
    public ConsoleRepository_Factory(javax.inject.Provider consoleRemoteDataSourceProvider, javax.inject.Provider consoleLocalDataSourceProvider, javax.inject.Provider discoveryControllerProvider, javax.inject.Provider notificationHandlerProvider) {
        this.consoleRemoteDataSourceProvider = consoleRemoteDataSourceProvider;
        this.consoleLocalDataSourceProvider = consoleLocalDataSourceProvider;
        this.discoveryControllerProvider = discoveryControllerProvider;
        this.notificationHandlerProvider = notificationHandlerProvider;
    }

    @Override
    public ConsoleRepository get() {
        // A provider that yields an object of the wrong type fails here with ClassCastException,
        // not when the factory is created.
        return newInstance((IConsoleRemoteDataSource) this.consoleRemoteDataSourceProvider.get(), (IConsoleLocalDataSource) this.consoleLocalDataSourceProvider.get(), (DiscoveryController2) this.discoveryControllerProvider.get(), (NotificationHandler) this.notificationHandlerProvider.get());
    }

    public static ConsoleRepository_Factory create(javax.inject.Provider consoleRemoteDataSourceProvider, javax.inject.Provider consoleLocalDataSourceProvider, javax.inject.Provider discoveryControllerProvider, javax.inject.Provider notificationHandlerProvider) {
        return new ConsoleRepository_Factory(consoleRemoteDataSourceProvider, consoleLocalDataSourceProvider, discoveryControllerProvider, notificationHandlerProvider);
    }

    public static ConsoleRepository newInstance(IConsoleRemoteDataSource consoleRemoteDataSource, IConsoleLocalDataSource consoleLocalDataSource, DiscoveryController2 discoveryController, NotificationHandler notificationHandler) {
        return new ConsoleRepository(consoleRemoteDataSource, consoleLocalDataSource, discoveryController, notificationHandler);
    }
}
