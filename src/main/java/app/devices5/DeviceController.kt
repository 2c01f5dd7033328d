/*
 * Forwards device commands to a device repository that is fetched from the provider anew on each
 * call. Audio source and name/location updates run inside runCatching, and their result is
 * dropped. Locating goes through the inherited drainPending, which receives the enabled flag and
 * 1000L.
 */
package app.devices5

import base.ScopedTask as TimedActionHandler
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.ucore.data.AudioSource

class DeviceController(val deviceRepositoryProvider: DeviceRepositoryProvider) : TimedActionHandler() {
    // Failures are caught and ignored.
    suspend fun assignAudioSource(deviceId: String, source: AudioSource) {
        runCatching {
            val deviceRepository = deviceRepositoryProvider.get()
            // Only the source's type reaches the repository, not the whole AudioSource.
            val type = source.type
            deviceRepository.setAudioSource(deviceId, type)
        }
    }
    // Failures are caught and ignored.
    suspend fun updateDeviceInfo(deviceId: String, name: String, location: String?) {
        runCatching {
            val deviceRepository = deviceRepositoryProvider.get()
            deviceRepository.updateDeviceInfo(deviceId, name, location)
        }
    }
    suspend fun locateDeviceWithTimeout(deviceId: String, enabled: Boolean) {
        drainPending(enabled, 1000L) {
            val deviceRepository = deviceRepositoryProvider.get()
            // locateDevice gets the value that drainPending hands to the lambda, not the enabled
            // parameter itself.
            deviceRepository.locateDevice(deviceId, it)
        }
    }

}
