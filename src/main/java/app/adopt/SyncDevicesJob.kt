/*
 * Reads the current device list for one console and makes one volume call per device, passing the
 * job's since and filter values.
 */
package app.adopt

import app.device.GroupVolumeFlows
import app.device.StandaloneDeviceController
import app.remote.AccountConnectionHelper
import kotlinx.coroutines.flow.first

class SyncDevicesJob(
    private val controller: AccountConnectionHelper,
    private val consoleId: String,
    private val since: Long,
    private val filter: Boolean
) {
    suspend operator fun invoke() {
        // Both casts throw ClassCastException if the helper holds another type.
        val deviceFlow = (controller.accountType as GroupVolumeFlows)
            .volumeFlowForGroup(consoleId)
        // Only the first emission is taken; a null list ends the job without calls.
        val devices = deviceFlow.first() ?: return
        val callback = controller.payload as StandaloneDeviceController
        for (device in devices) {
            callback.setVolume(device.id, since, filter)
        }
    }
}
