/*
 * Turns a stored device entity into a domain Device by branching on its model. The two amp models
 * become an AmpDevice that carries every field. Any other model becomes an UnknownDevice that
 * keeps only the ID, MAC, name, online flag and state.
 */
package app.devices2

import app.keys.TimeFormats
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.data.device.UnknownDevice
import com.ui.unifi.play.ucore.data.ExtraInfo
import model.DeviceModel

fun DeviceEntity.mapToDevice(): Device {
    return when (this.model) {
        // Null fields get defaults here: missing extra info becomes ExtraInfo.dummyExtraInfo, a
        // null online flag counts as true, and a null adoption or boot time becomes 0L. A present
        // adoptedAt goes through TimeFormats.parseTimestamp.
        DeviceModel.UPL_AMP_B,
        DeviceModel.UPL_AMP_W -> AmpDevice(
            id = this.deviceId,
            model = this.model,
            extraInfo = this.extraInfo ?: ExtraInfo.dummyExtraInfo,
            mac = this.mac,
            name = this.name,
            online = this.online ?: true,
            state = this.state,
            adoptedAt = this.adoptedAt?.let { TimeFormats.parseTimestamp(it) } ?: 0L,
            info = this.info,
            equalizer = this.equalizer,
            ip = this.ip,
            firmwareVersion = this.firmwareVersion,
            lastBootTimestamp = this.lastBootTimestamp?.toLong() ?: 0L,
            hostname = this.hostname
        )
        else -> UnknownDevice(
            id = this.deviceId,
            mac = this.mac,
            name = this.name,
            online = this.online ?: true,
            state = this.state
        )
    }
}
