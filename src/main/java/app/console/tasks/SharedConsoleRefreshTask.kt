package app.console.tasks

import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel

/**
 * Shared console list refresher.
 */
class SharedConsoleRefreshTask
    constructor(
        private val sharedViewModel: ConsoleSharedViewModel,
    ) {
        /**
         * Starts discovery observation on the shared view model.
         */
        suspend fun run() {
            // Unlike ConsoleFetchTask, no consoles are fetched first; only discovery observation
            // starts.
            sharedViewModel.observeDiscoveryPackets()
        }
    }
