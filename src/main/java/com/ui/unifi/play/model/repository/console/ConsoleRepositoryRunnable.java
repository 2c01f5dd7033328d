/*
 * Calls ConsoleRepository.logDiscoveryStarted whenever run() executes and holds no state.
 */
package com.ui.unifi.play.model.repository.console;

public final class ConsoleRepositoryRunnable implements o7.a_2 {
    @Override
    public final void run() {
        ConsoleRepository.logDiscoveryStarted();
    }
}
