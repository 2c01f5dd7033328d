package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

/**
 * Device/amp state polling task.
 */
class PollDeviceStateTask
    constructor(
        private val viewModel: MainActivityViewModel,
    ) {
        /**
         * Triggers repository polling for device/amp state.
         */
        suspend fun run() {
            // Whether this polls once or repeatedly is decided by pollingDeviceState; run suspends
            // until it returns.
            viewModel.helperDependency.deviceRepository.pollingDeviceState()
        }
    }
