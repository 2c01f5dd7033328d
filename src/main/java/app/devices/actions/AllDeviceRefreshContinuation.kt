/*
 * Reads one snapshot from nowPlayingFlow, stopping if it is null, and asks connectionListener to
 * update info for each listed id, passing null for both other arguments.
 */
package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import kotlinx.coroutines.flow.first

private suspend fun AllDeviceViewModel.refreshAllDevices() {
    val flow = nowPlayingFlow.first() ?: return
    flow.forEach {
        connectionListener.updateDeviceInfo(it.id, null, null)
    }
}
