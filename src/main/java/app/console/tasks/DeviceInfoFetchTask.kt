package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

/**
 * Device info fetch task.
 */
class DeviceInfoFetchTask
    constructor(
        private val viewModel: MainActivityViewModel,
        private val deviceId: String,
    ) {
        /**
         * Loads device info, metadata, and group info.
         */
        suspend fun run() {
            // Provider is read once, so all three calls use the same repository.
            val repository = viewModel.deviceRepositoryProvider.get()
            // Calls run in order; if one throws, the later ones are skipped.
            repository.getDeviceInfo(deviceId)
            repository.getMetadata(deviceId)
            repository.fetchGroupInfo(deviceId)
        }
    }
