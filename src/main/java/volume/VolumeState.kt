package volume

import app.volume.Device2
import com.ui.unifi.play.model.data.device.AmpDevice

/** A speaker's volume row: its volume (0 when unknown) and limit, usable while it is online. */
fun getVolumeState(device: AmpDevice): Device2 =
    Device2(device.model, device.id, device.outerName, device.info.source, device.info.volumeLimit, device.info.volume ?: 0, device.online)
