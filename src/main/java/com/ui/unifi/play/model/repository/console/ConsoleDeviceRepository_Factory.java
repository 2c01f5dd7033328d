package com.ui.unifi.play.model.repository.console;

import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource;
import com.ui.unifi.play.model.repository.console.datasource.IConsoleRemoteDataSource;

public final class ConsoleDeviceRepository_Factory implements L6.c_2 {
    private final M7.a_2 consoleLocalDataSourceProvider;
    private final M7.a_2 consoleRemoteDataSourceProvider;

    /**
     * Remote comes first here even though the fields list local first. Get and create keep this
     * remote-then-local order.
     */
    public ConsoleDeviceRepository_Factory(M7.a_2 consoleRemoteDataSourceProvider, M7.a_2 consoleLocalDataSourceProvider) {
        this.consoleRemoteDataSourceProvider = consoleRemoteDataSourceProvider;
        this.consoleLocalDataSourceProvider = consoleLocalDataSourceProvider;
    }

    @Override
    public ConsoleDeviceRepository get() {
        // Each call asks both providers again and builds a new ConsoleDeviceRepository. Any
        // sharing depends on what the providers return.
        return newInstance((IConsoleRemoteDataSource) this.consoleRemoteDataSourceProvider.get(), (IConsoleLocalDataSource) this.consoleLocalDataSourceProvider.get());
    }

    public static ConsoleDeviceRepository_Factory create(M7.a_2 consoleRemoteDataSourceProvider, M7.a_2 consoleLocalDataSourceProvider) {
        return new ConsoleDeviceRepository_Factory(consoleRemoteDataSourceProvider, consoleLocalDataSourceProvider);
    }

    public static ConsoleDeviceRepository newInstance(IConsoleRemoteDataSource consoleRemoteDataSource, IConsoleLocalDataSource consoleLocalDataSource) {
        return new ConsoleDeviceRepository(consoleRemoteDataSource, consoleLocalDataSource);
    }
}
