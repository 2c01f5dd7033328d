/*
 * Turns discovery results into the view model's device lists. A collector built with kind 0 reads
 * each value as a batch of LAN identity packets. It first drops Ethernet and WiFi devices that no
 * non-standalone packet still announces. It then turns each packet into an AmpDevice and routes it
 * by connection type, by whether its adoption is pending, or to standalone adoption. Any other
 * kind reads the value as a ready device list and hands it on as Bluetooth devices.
 */
package app.console.tasks

import app.keys.extractVersion
import app.keys.toCaseStrippedColons
import app.network.NetworkType
import app.devices2.mapToDevice
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.equalizer.data.Equalizer
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import lan.IdentityEntry
import logging.AppLogger
import model.DeviceModel
import model.ModelLookup

/**
 * The collector keeps no device state of its own, so every emission reads and updates
 * viewModel.discoveredDevices directly.
 */
internal class DiscoveryCollector(
    private val viewModel: MainActivityViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each emission is treated as a whole batch, so the Bluetooth branch passes the full list to
     * updateDeviceList in a single call.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> collectDevices(value as List<IdentityEntry>)
            else -> viewModel.updateDeviceList(ConnectType.BlueTooth, value as List<Device>)
        }
    }

    private suspend fun collectDevices(packets: List<IdentityEntry>) {
        // MACs are formatted without colons to match Device.mac. Hidden (standalone) packets are
        // left out, so their devices get pruned below.
        val nonHiddenMacs = packets.filter { !it.standalone }.mapNotNull { packet ->
            packet.mac?.toCaseStrippedColons(false)
        }

        // Devices with any connection type other than Ethernet or WiFi, such as AutoLink, are
        // always kept by this pruning.
        viewModel.discoveredDevices.update { devices ->
            devices.filter { device ->
                when (device.outerConnectionType) {
                    ConnectType.Ethernet, ConnectType.WiFi ->
                        device.mac in nonHiddenMacs
                    else -> true
                }
            }
        }

        val ethernetDevices = mutableListOf<Device>()
        val wifiDevices = mutableListOf<Device>()
        packets.forEach { packet ->
            val mac = packet.mac ?: return@forEach
            val formattedMac = mac.toCaseStrippedColons(false)
            val existingDevice =
                viewModel.discoveredDevices.value.firstOrNull { it.mac == formattedMac }
            // The lookup runs after the pruning, so an AutoLink device already listed stays
            // AutoLink, because the flag makes toAmpDevice pick AutoLink before it checks
            // networkType. A packet whose model is unsupported yields null and is skipped.
            val device =
                packet.toAmpDevice(existingDevice?.outerConnectionType == ConnectType.AutoLink)
                    ?: return@forEach
            if (!packet.standalone) {
                when (device.extraInfo.connectionType) {
                    ConnectType.Ethernet ->
                        ethernetDevices += device
                    ConnectType.WiFi ->
                        wifiDevices += device
                    // AutoLink devices join neither list. When the packet carries an IP, only the
                    // ip of the matching AmpDevice already in discoveredDevices is replaced.
                    ConnectType.AutoLink ->
                        if (device.ip.isNotEmpty()) {
                            viewModel.discoveredDevices.update { devices ->
                                devices.map {
                                    if (it.mac == device.mac && it is AmpDevice) it.copy(ip = device.ip) else it
                                }
                            }
                        }
                    else ->
                        AppLogger.log("collectStandaloneDevices: Unknown connect type")
                }
            } else if (viewModel.isAdoptPending(device.id)) {
                // A standalone packet for a device whose adoption is still pending only refreshes
                // that device's stored IP.
                viewModel.deviceRepositoryProvider.get()
                    .updateDeviceIp(device.id, device.ip)
            } else {
                // Any other standalone device is adopted, but only if the factory returns view
                // data for it.
                viewModel.deviceViewItemDataFactory.getDeviceViewItemData(device)?.let { viewModel.adoptStandaloneDevice(it) }
            }
        }

        // A list is pushed only when it is non-empty, so a batch with no Ethernet or no WiFi
        // devices makes no updateDeviceList call for that type.
        if (ethernetDevices.isNotEmpty()) {
            viewModel.updateDeviceList(ConnectType.Ethernet, ethernetDevices)
        }
        if (wifiDevices.isNotEmpty()) {
            viewModel.updateDeviceList(ConnectType.WiFi, wifiDevices)
        }
    }
}

/**
 * The speaker a LAN packet announces, as the collector lists it and the adoption looks it up: id
 * and mac are the packet's MAC without colons, with the packet's IP; null for a packet it skips.
 */
internal fun IdentityEntry.toAmpDevice(autoLink: Boolean = false): AmpDevice? {
    // A null MAC returns null before the model is even looked up.
    val formattedMac = mac?.toCaseStrippedColons(false) ?: return null
    // Only the two UPL_AMP models are handled; any other packet is skipped.
    val model =
        when (ModelLookup.findByCode(model.orEmpty())) {
            DeviceModel.UPL_AMP_B -> DeviceModel.UPL_AMP_B
            DeviceModel.UPL_AMP_W -> DeviceModel.UPL_AMP_W
            else -> return null
        }
    // The hostname falls back to an empty string.
    val hostname = name.orEmpty()
    val dummyExtraInfo = ExtraInfo.dummyExtraInfo
    // AutoLink takes precedence over the packet's network type. Otherwise a networkType equal to
    // NetworkType.WIFI's value as a string means WiFi. Anything else, null included, means
    // Ethernet.
    val connectionType =
        when {
            autoLink ->
                ConnectType.AutoLink
            networkType == NetworkType.WIFI.value.toString() -> ConnectType.WiFi
            else -> ConnectType.Ethernet
        }
    // Starts from the shared dummy ExtraInfo and overrides only the connection type and the
    // version parsed from the packet. firmwareVersion below mirrors that version and becomes empty
    // when parsing gives null.
    val extraInfo =
        dummyExtraInfo.copy(
            connectionType = connectionType,
            version = extractVersion(version),
        )
    val deviceEntity =
        DeviceEntity(
            id = formattedMac,
            mac = formattedMac,
            state = DeviceState.DISCOVERED,
            name = hostname,
            hostname = hostname,
            platform = "PowerAmp",
            model = model,
            equalizer = Equalizer(),
            extraInfo = extraInfo,
            firmwareVersion = extraInfo.version.orEmpty(),
            ip = ip.orEmpty(),
        )
    // The cast relies on mapToDevice returning an AmpDevice for the two amp models allowed above.
    return deviceEntity.mapToDevice() as AmpDevice
}
