/*
 * Copies one chosen device's screen brightness, LED brightness and LED color to every device
 * listed in a group, after marking each for group sync and as not persistent. Devices come from
 * the first value of the local data source's flow.
 */
package app.control

import androidx.compose.ui.graphics.Color
import app.device.StandaloneDeviceController
import app.group.ops.GroupActions
import com.ui.unifi.play.model.repository.console.datasource.ConsoleLocalDataSource
import com.ui.unifi.play.ucore.data.Group
import kotlinx.coroutines.flow.firstOrNull

class GroupDeviceUpdater(val localDataSource: ConsoleLocalDataSource, val groupRepository: GroupActions, val persistentRepository: GroupActions, val screenBrightnessController: StandaloneDeviceController, val ledBrightnessController: StandaloneDeviceController, val ledColorController: StandaloneDeviceController) {

    suspend fun applyGroupSettings(group: Group){
        // Returns early when the flow ends without a value or yields an empty list.
        val devices = localDataSource.getDeviceByIdsFlow(group.devices.map { it.deviceId }).firstOrNull()
            ?.takeIf { it.isNotEmpty() } ?: return
        // Settings come from the device whose hostingGroupId matches the group, otherwise from the
        // first fetched device.
        val call = devices.firstOrNull { it.info.hostingGroupId == group.id } ?: devices.first()
        group.devices.forEach { device ->
            groupRepository.provider.get().updateGroupSynchronize(device.deviceId, true)
            persistentRepository.provider.get().updatePersistent(device.deviceId, false)
            screenBrightnessController.deviceRepository.setScreenBrightness(device.deviceId,
                call.info.screenBrightness, syncInfo = false
            )
            ledBrightnessController.deviceRepository.setLedBrightness(device.deviceId,
                call.info.ledBrightness, syncInfo = false
            )
            // Propagate LED color safely
            val colorArgb = runCatching {
                // Adds a missing leading #, so "FF0000" becomes "#FF0000"; any parse failure falls
                // back to blue.
                val argbHex = call.info.ledColor.let { if (it.startsWith("#")) it else "#${it}" }
                Color(android.graphics.Color.parseColor(argbHex))
            }.getOrDefault(Color.Blue)
            // Passes the Compose color's packed ULong value, converted to Long.
            ledColorController.setVolume(device.deviceId, colorArgb.value.toLong(), enabled = true)
        }
    }
}
