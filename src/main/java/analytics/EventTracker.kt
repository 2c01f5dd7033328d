package analytics

import com.ui.unifi.play.model.data.device.AmpDevice
import logging.AppLogger

/** Records the user's device events (an analytics sink; the app sends them nowhere else). */
class EventTracker {
    fun removeDevice(device: AmpDevice) {
        AppLogger.info("event: device removed, id=${device.id}, model=${device.model}")
    }
}
