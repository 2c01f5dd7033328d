package app.device

import androidx.compose.ui.graphics.Color
import timber.log.Timber
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository

class StandaloneDeviceController(
  val deviceRepository: StandaloneDeviceRepository,
  // Does not change the behaviour of the controller.
  @Suppress("UNUSED_PARAMETER") kind: Int
) {
  suspend fun forceUpdateDevices(ids: Set<String>) {
    // Devices update one after another; an exception stops the remaining ids.
    ids.forEach { deviceRepository.forceUpdateDevice(it) }
  }

  /**
   * The colour goes to setLedColor as hex, together with the enabled flag.
   */
  suspend fun setVolume(deviceId: String, color: Long, enabled: Boolean) {
    deviceRepository.setLedColor(deviceId, Color(color.toULong()).let { "%02X%02X%02X".format((it.red * 255).toInt(), (it.green * 255).toInt(), (it.blue * 255).toInt()) }, enabled)
  }

  suspend fun adoptDevice(device: AmpDevice): Result<Boolean> {
    val id = device.id
    // Any throwable, cancellation included, ends up in the returned Result instead of propagating.
    val result = runCatching { deviceRepository.adoptDevice(device) }
    result.exceptionOrNull()?.let { Timber.e(it, "Failed to adopt device: $id") }
    return result
  }

  /**
   * The limit is clamped to 0..100 percent before it goes to the device.
   */
  suspend fun setVolumeLimit(deviceId: String, limit: Int, isInfoSync: Boolean) {
    deviceRepository.setVolumeLimit(deviceId, limit.coerceIn(0, 100), isInfoSync)
  }

  /**
   * Asks every known speaker for its newest firmware; a speaker that doesn't answer is skipped.
   */
  suspend fun refreshUpdateInfo() {
    deviceRepository.getCachedDevices().orEmpty().filterNotNull().forEach {
      runCatching { deviceRepository.checkForUpdates(it.id) }
    }
  }

  /** The speakers that report newer firmware than they run. */
  suspend fun updatableDevices(): List<String> =
    deviceRepository.getCachedDevices().orEmpty().filterNotNull()
      .filter { !it.info.newFirmwareVersion.isNullOrBlank() && it.info.newFirmwareVersion != it.firmwareVersion }
      .map { it.id }
}
