package app.devices4

import app.console.tasks.toAmpDevice
import bleservice.BleService
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.ble.BleRepository
import com.ui.unifi.play.model.repository.ble.WifiInfo
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import lan.IdentityEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

// -----------------------------------------------------------------------------
// DiscoveryCoordinator
// -----------------------------------------------------------------------------

/**
 * Coordinates device discovery and Wi-Fi scanning over the [BleRepository]
 * and the [ConsoleRepository].
 */
class DiscoveryCoordinator(
    private val bleRepository: BleRepository,
    consoleRepository: ConsoleRepository
) {

    /**
     * The discovered devices, starting with an empty list.
     */
    val discoveredDeviceFlow: Flow<List<Device>> =
        bleRepository.discoveredDevice.onStart { emit(emptyList()) }

    /**
     * An alternative discovery flow that listens for packets over the LAN.
     */
    val discoveryLanPacketFlow: Flow<List<IdentityEntry>> =
        consoleRepository.discoveryLanPacketFlow

    // --- Discovery Helpers ---

    /**
     * Asks connected devices for their available Wi-Fi networks.
     *
     * This performs a one-shot `getWifi()` call and maps the results.
     *
     * @return A [List] of available [WifiInfo] networks.
     */
    suspend fun scanWifiNetworks(): List<WifiInfo> {
        // isProtected is false for an empty encryption or exactly "none", and true for any other
        // value. The signal is converted with toInt().
        return bleRepository.getWifi().map { wifi ->
            WifiInfo(
                ssid = wifi.essid,
                isProtected = wifi.encryption.isNotEmpty() && wifi.encryption != "none",
                signalStrength = wifi.signal.toInt()
            )
        }
    }

    /**
     * Attempts to find a specific device by its ID on the network.
     *
     * Suspends until the [discoveryLanPacketFlow] emits a list containing
     * the target device, then returns that device.
     *
     * @param deviceId The unique ID of the device to find.
     * @return The [Device] if found, otherwise `null`.
     */
    suspend fun findDeviceById(deviceId: String): Device? {
        // Suspends until some emitted list contains deviceId, with no timeout here. If the flow
        // completes without a match, first throws NoSuchElementException. The device is then
        // picked from that same list. The app's device id is the MAC (as the packet's mac reads);
        // the packet's deviceId is the speaker's UUID. The packet is mapped as DiscoveryCollector
        // lists it.
        return discoveryLanPacketFlow.first { devices ->
            devices.any { it.mac == deviceId }
        }?.firstOrNull { it.mac == deviceId }?.toAmpDevice()
    }

    /**
     * Built once, in BleService.entries order.
     */
    companion object {
        // The configured UUIDs of all known BLE services.
        val configuredUuids = BleService.entries.map { it.configuredUuid }
    }
}
