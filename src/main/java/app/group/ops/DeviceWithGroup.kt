package app.group.ops

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Group

/** Device and its group if the device is a group member. */
data class DeviceWithGroup(
    val device: AmpDevice,
    val group: Group?,
)
