/*
 * Replaces the cached sub-audio entries of the event's device and keeps other devices' entries;
 * update retries atomically under concurrent writers.
 */
package device.sync

import com.ui.unifi.play.utility.MqttStatusEvent
import kotlinx.coroutines.flow.update

internal fun DeviceRepository2.subAudioUpdate(event: MqttStatusEvent.SubAudio) {
    val subAudio = event.body.toSubAudio(event.deviceId)
    subAudioState.update { currentList ->
        currentList.filter {
            it.deviceId != event.deviceId
        } + subAudio
    }
}
