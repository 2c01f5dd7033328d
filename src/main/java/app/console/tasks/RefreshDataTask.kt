package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refresh data task.
 */
class RefreshDataTask
    constructor(
        private val viewModel: MainActivityViewModel,
    ) {
        /**
         * Runs the state observer on the IO dispatcher.
         */
        suspend fun run() {
            val stateObserverUseCase = viewModel.refreshHelper.stateObserverUseCase
            // Only the launch call runs on IO; execution returns to the caller's dispatcher
            // afterwards.
            withContext(Dispatchers.IO) {
                stateObserverUseCase.launch()
            }
        }
    }
