package app.console.tasks

import com.ui.unifi.play.viewmodel.AutoLinkConsoleViewModel

/**
 * Console cache clear task.
 */
class ConsoleCacheClearTask
    constructor(
        private val viewModel: AutoLinkConsoleViewModel,
    ) {
        /**
         * Clears cached data for console.
         */
        suspend fun run() {
            // The flag is always true here; callers of this task cannot choose another value.
            viewModel.consoleRepository.clearCachedDataOfConsole(true)
        }
    }
