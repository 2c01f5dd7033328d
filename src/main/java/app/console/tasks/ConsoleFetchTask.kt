package app.console.tasks

import com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel

/**
 * Initial consoles fetch task.
 */
class ConsoleFetchTask
    constructor(
        private val viewModel: AutoLinkConsoleViewModel,
    ) {
        /**
         * Loads consoles and begins observing discovery.
         */
        suspend fun run() {
            // Adds to whatever devices already holds rather than replacing it.
            viewModel.devices.addAll(viewModel.consoleRepository.fetchConsoles())
            // Starts only after the fetch returns.
            viewModel.observeDiscoveryPackets()
        }
    }
