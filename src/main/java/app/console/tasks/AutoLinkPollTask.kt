/*
 * Loops forever: each pass logs a line, asks the view model to fetch data, then waits three
 * seconds, so it ends only when its coroutine is cancelled or a call throws.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel
import kotlinx.coroutines.delay
import logging.AppLogger

/**
 * Auto-link polling task.
 */
class AutoLinkPollTask
    constructor(
        private val viewModel: AutoLinkConsoleViewModel,
    ) {
        /**
         * Fetches data every 3s, forever.
         */
        suspend fun run() {
            while (true) {
                AppLogger.instance.log("[AutoLink] AccessState.Connected: Fetch data")
                viewModel.fetchData()
                // delay suspends and checks for cancellation, so cancelling the caller stops the
                // loop here.
                delay(3_000)
            }
        }
    }
