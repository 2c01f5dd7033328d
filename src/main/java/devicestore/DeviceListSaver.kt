package devicestore

import com.ui.unifi.play.model.data.device.Device
import storage.StorageHelper

/** Saves the discovered devices in the store's device table; devices it already holds stay as they are. */
class DeviceListSaver(
    private val store: StorageHelper,
    private val devices: List<Device>,
) {
    suspend operator fun invoke() = store.localDataSource.insertDiscoveredDevice(devices.map { it.asEntity() })
}
