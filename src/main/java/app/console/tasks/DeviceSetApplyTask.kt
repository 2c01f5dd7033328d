package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

/**
 * Device set apply task.
 */
class DeviceSetApplyTask
    constructor(
        private val viewModel: MainActivityViewModel,
        private val deviceIds: Set<String>,
    ) {
        /**
         * Hands the given device set to the view model's adoptor.
         */
        suspend fun run() {
            // A Set, so duplicate ids are already collapsed before the adoptor sees them.
            viewModel.bluetoothAdoptor.applyAdopt(deviceIds)
        }
    }
