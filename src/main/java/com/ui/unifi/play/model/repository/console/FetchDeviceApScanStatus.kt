/*
 * Asks the network data source for a device's AP scan status, failing with
 * TimeoutCancellationException after three seconds.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.coroutines.withTimeout

internal suspend fun StandaloneDeviceRepository.fetchDeviceApScanStatus(device: AmpDevice) = withTimeout(timeMillis = 3000L) {
    deviceNetworkDataSource.getApScanStatus(device.id)
}
