/*
 * Runs one of many fixed transformations on every value a flow hands it, with the case chosen once
 * by the integer given at construction. Each emit casts the untyped value to the type its case
 * expects, then derives a filtered list, a lookup map, a flag, a count or a single field and
 * forwards that to the downstream collector. Some cases drop values instead of forwarding them,
 * and one rethrows a carried error. Cases 1 and 2 read shared uuid sets held by other objects at
 * each emission; otherwise the instance keeps only its two constructor fields.
 */
package app.auth

import landing.ConsoleTitle
import app.console.tasks.ConsoleTask
import app.devices4.DiscoveryCoordinator
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.BleDiscoveredDevice
import com.ui.unifi.play.model.repository.sso.data.SsoUserData
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.PlayConsoleDataType
import com.ui.unifi.play.ucore.data.SpaceNameData
import control.ControlRepositoryHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps or filters each incoming value according to [operationType] and passes the result on to [delegate].
 */
class DeviceStreamTransformer(
    private val delegate: FlowCollector<Any?>,
    private val operationType: Int
) : FlowCollector<Any?> {

    /**
     * Each case casts without checking, so a value of another runtime type throws
     * ClassCastException and ends the collection.
     */
    override suspend fun emit(value: Any?) {
        when (operationType) {
            0 -> {
                // An ErrorResult is rethrown, so the flow fails instead of emitting, while an
                // ApplicationComponent forwards only its unwrapped value.
                when (val result = value as AuthResult) {
                    is ApplicationComponent<*> -> delegate.emit(result.value)
                    is ErrorResult -> throw result.error
                }
            }
            1 -> {
                val discoveredDevices = value as List<BleDiscoveredDevice>
                // The uuid set is read on every emission, so changes to it apply from the next
                // list on; uuids already configured are left out.
                delegate.emit(discoveredDevices.filter { it.uuid !in DiscoveryCoordinator.configuredUuids })
            }
            2 -> {
                val discoveredDevices = value as List<BleDiscoveredDevice>
                delegate.emit(discoveredDevices.filter { it.uuid in ControlRepositoryHolder.boundUuids })
            }
            3 -> {
                // Values of any other type are dropped without error.
                if (value is ConsoleTask) {
                    delegate.emit(value)
                }
            }
            4 -> {
                val devices = value as List<AmpDevice>
                // A device must be both controllable and locked to stay in the list.
                delegate.emit(devices.filter { it.state.isControllable && it.info.locked })
            }
            5 -> {
                val devices = value as List<AmpDevice>
                delegate.emit(devices.filter { it.isVisibleInDeviceList })
            }
            6 -> {
                val devices = value as List<AmpDevice>
                delegate.emit(devices.filter { it.state.isControllable })
            }
            7 -> {
                val groups = value as List<Group>
                // toMap keeps the last pair for a repeated key, so a device in several groups maps
                // to the last one: groups A[d1] and B[d1, d2] give {d1=B, d2=B}.
                delegate.emit(groups.flatMap { group ->
                    group.devices.map { it.deviceId to group }
                }.toMap())
            }
            8 -> {
                val device = value as AmpDevice
                delegate.emit(device.info.activeQuietHour)
            }
            9 -> {
                val device = value as AmpDevice
                delegate.emit(device.info.windDown)
            }
            10 -> {
                val group = value as Group
                delegate.emit(group.broadcastingMode)
            }
            11 -> {
                val device = value as AmpDevice?
                if (device != null) {
                    delegate.emit(device)
                }
            }
            12 -> {
                val devices = value as List<DeviceEntity>
                delegate.emit(devices.map { it.deviceId to it.info.activeAlarm })
            }
            13 -> {
                val device = value as AmpDevice?
                delegate.emit(device?.info?.activeAlarm)
            }
            14 -> {
                val device = value as AmpDevice
                delegate.emit(device.id)
            }
            15 -> {
                val consoles = value as List<ConsoleEntity>
                delegate.emit(consoles.filter { it.isApplicationAvailable(PlayConsoleDataType::class.java) })
            }
            16 -> {
                val devices = value as List<AmpDevice>
                delegate.emit(devices.filter { it.isControllable })
            }
            17 -> {
                // An empty collection gives false.
                delegate.emit((value as Collection<*>).isNotEmpty())
            }
            18 -> {
                val devices = value as List<AmpDevice>
                // An empty list gives false.
                delegate.emit(devices.any { it.info.volumeLimit != null })
            }
            19 -> {
                delegate.emit((value as List<*>).size)
            }
            20 -> {
                delegate.emit((value as List<*>).size)
            }
            21 -> {
                val firmwareList = value as List<*>?
                if (firmwareList != null) {
                    delegate.emit(firmwareList)
                }
            }
            22 -> {
                val spaceNames = value as List<SpaceNameData>
                // Collecting into a set merges spaces that share a name.
                delegate.emit(spaceNames.map { it.spaceName }.toSet())
            }
            else -> {
                // Every operationType outside 0 to 22, negative ones included, ends up here; a
                // null response is forwarded as null.
                val response = value as SsoUserData?
                delegate.emit(response?.let { ConsoleTitle(it.picture, it.uuid) })
            }
        }
    }
}
