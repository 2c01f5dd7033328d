/*
 * A two-argument suspend function whose variant chooses one of six list combinations. These are:
 * keeping records or details that belong to given amp devices, building list items for
 * soundtrack-capable amps, finding BLE devices not yet known by MAC, and pairing the lists. The
 * result is typed Any, so callers must cast it. The element casts are unchecked, so wrong element
 * types fail only when an element is used.
 */
package app.devices

import app.connect.ui.DeviceListItem
import app.details.DeviceDetails
import app.records.DeviceRecord
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.BleDiscoveredDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.StreamBroadcastingMode
import device.sync.PairingStatus

/**
 * Combines two lists; the variant selects which combination is produced.
 */
class DeviceFilterLambda(private val variant: Int) : suspend (List<*>, List<*>) -> Any {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: List<*>, second: List<*>): Any = when (variant) {
        0 -> {
            // Keep only records whose device is among the given amp devices
            val ids = (second as List<AmpDevice>).map { it.id }
            // contains scans the id list for each element, so the cost grows with the product of
            // the two list sizes.
            first.filter { ids.contains((it as DeviceRecord).deviceId) }
        }
        1 -> {
            val groups = second as List<Group>
            // Devices from every group are merged so that membership in any group can be checked,
            // not just in the hosting group.
            val groupSoundtrackExpansionDevices = groups.map { it.devices }.flatten()
            (first as List<AmpDevice>)
                .asSequence()
                .filter {
                    // Amps without soundtrack support are dropped before any group lookup.
                    it.info.isSoundtrackSupported
                }.mapNotNull {
                    // Fetch hosting group from group ids list
                    val hostingGroup = groups.firstOrNull { group ->
                        group.id == it.info.hostingGroupId
                    }

                    val alreadyInGroup =
                        groupSoundtrackExpansionDevices.any { soundtrackGroupDevice ->
                            soundtrackGroupDevice.deviceId == it.id
                        }
                    // Only the hosting group's broadcasting mode counts. If no group matches
                    // hostingGroupId, this is false.
                    val isGroupStreaming =
                        hostingGroup != null && hostingGroup.broadcastingMode != StreamBroadcastingMode.OFF

                    // Skip devices already in a group unless that group is broadcasting
                    if (!alreadyInGroup || isGroupStreaming) {
                        // For example, an amp that is already in a group whose hosting group is
                        // OFF yields null and is dropped. The same amp with a broadcasting hosting
                        // group yields an item.
                        DeviceListItem(
                            it.id,
                            it.name,
                            it.info.hostingGroupId,
                            groups
                                .firstOrNull { groupObj ->
                                    groupObj.id == it.info.hostingGroupId
                                }?.name,
                            it.info.soundtrackPairingStatus,
                            if (it.info.soundtrackPairingStatus == PairingStatus.PAIRED) {
                                // The paired zone is exposed only for PAIRED devices. Every other
                                // status gets null.
                                it.info.soundtrackPairedZone
                            } else null
                        )
                    } else {
                        // If filtered, do not add to devices.
                        null
                    }
                }
                .toList()
        }
        2 -> {
            // Discovered BLE devices whose MAC is not known yet
            val macs = (second as List<Device>).map { it.mac }
            (first as List<BleDiscoveredDevice>).filter { device ->
                macs.none { it == device.mac }
            }
        }
        // Returns unknown BLE devices followed by known devices still in the DISCOVERED state, so
        // the list mixes element types. For example, known mac1 (DISCOVERED) and mac2, plus BLE
        // mac1 and mac3, gives [BLE mac3, known mac1].
        3 -> {
            val devices = second as List<Device>
            val macs = devices.map { it.mac }
            val discovered = devices.filter { it.state == DeviceState.DISCOVERED }
            val unknown = (first as List<BleDiscoveredDevice>).filter { device ->
                macs.none { it == device.mac }
            }
            unknown + discovered
        }
        // Both lists are returned unchanged as a Pair.
        4 -> first to second
        else -> {
            // Keep only details whose device is among the given amp devices
            val ids = (second as List<AmpDevice>).map { it.id }
            // Every variant other than 0 to 4 lands here and treats the first list as
            // DeviceDetails.
            first.filter { ids.contains((it as DeviceDetails).deviceId) }
        }
    }

}
