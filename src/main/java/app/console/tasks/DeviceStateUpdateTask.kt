/*
 * Forwards its single StateDeviceItemData to the view model's adopt-progress update each time run
 * is called; the task keeps no state of its own.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData

/**
 * Device update task.
 */
class DeviceStateUpdateTask
    constructor(
        private val viewModel: MainActivityViewModel,
        private val deviceData: StateDeviceItemData,
    ) {
        /**
         * Pushes device update to ViewModel.
         */
        suspend fun run() {
            viewModel.updateAdoptProgress(deviceData)
        }
    }
