/*
 * Waits three seconds, then clears the standalone device repository's last known connected
 * devices; cancelling during the wait skips the clear.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class DelayedConnectedDevicesClear(
    private val viewModel: MainActivityViewModel,
) {
    suspend fun run() {
        delay(3.seconds)
        viewModel.standaloneDeviceRepository.clearLastKnownConnectedDevices()
    }
}
