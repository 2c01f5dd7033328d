package app.adminlock2

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.Group

/** Device with its group (null when not in a group). */
data class AdminLockDevice(val device: AmpDevice, val group: Group?)
