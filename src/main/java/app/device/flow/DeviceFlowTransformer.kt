/*
 * Turns each incoming value into one of many fixed shapes, chosen by caseId at construction, and
 * forwards the result to the wrapped collector. Values arrive as Any?, and each branch casts them
 * to the type it expects, so a caseId that doesn't match the upstream type throws a cast exception
 * inside emit. A few branches drop a value instead of forwarding it: cases 2, 10 and 23. Any
 * caseId outside 0 to 28 wraps the raw value in AuthResult.
 */
package app.device.flow

import alarm.AlarmEntity
import androidx.datastore.preferences.core.Preferences
import app.auth.AuthResult
import app.compliance.ui.ComplianceUiState
import app.store.ConfigRepository
import autofill.AutofillHelper
import com.ui.unifi.play.binme.data.mqtt.UpgradeStatus
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.Group
import com.ui.unifi.play.ucore.data.SpaceNameData
import com.ui.unifi.play.utility.MqttStatusEvent
import kotlinx.coroutines.flow.FlowCollector
import launchconfig.LaunchConfigDataStore
import mapping.AppTheme
import quiet.QuietEntity
import utils.GeneralUtils

/**
 * Applies the transformation selected by [caseId] to each emitted value
 * and forwards the result to [downstream].
 */
internal class DeviceFlowTransformer(
    private val downstream: FlowCollector<Any?>,
    private val caseId: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // caseId never changes for an instance, so every emission of one collector takes the same
        // branch.
        when (caseId) {
            0 -> {
                downstream.emit(
                    (value as List<AmpDevice>)
                        .filter { it.state.isControllable() && it.info.volumeLimit != null }
                        .map { AppTheme.toDevice(it) }
                )
            }
            1 -> {
                downstream.emit(AutofillHelper.toItemList(value as List<String?>))
            }
            2 -> {
                // Null values are dropped, so downstream only ever sees non-null items.
                value?.let { downstream.emit(it) }
            }
            3 -> {
                downstream.emit((value as List<AmpDevice>).filter { it.isVisibleInDeviceList() })
            }
            4 -> {
                val rows = ArrayList<Pair<String, Group>>()
                // Each device id maps to its group, and toMap keeps the last pair for a repeated
                // key, so a device listed in two groups ends up under the later group.
                for (group in value as List<Group>) {
                    val deviceEntityLoadingState = group.devices
                    rows.addAll(deviceEntityLoadingState.map { Pair(it.id, group) })
                }
                downstream.emit(rows.toMap())
            }
            5 -> {
                // Emits true when there is no current group and false otherwise.
                downstream.emit((value as Group?) == null)
            }
            6 -> {
                // If the key is absent the flag reads as false.
                downstream.emit((value as Preferences)[LaunchConfigDataStore.FLAG_KEY] ?: false)
            }
            7 -> {
                downstream.emit((value as List<AmpDevice>).filter { it.state.isControllable() })
            }
            8 -> {
                val toGroupedMap = value as List<AmpDevice>
                val grouped = LinkedHashMap<AmpDevice, MutableList<AmpDevice>>()
                for (device in toGroupedMap) {
                    val groupId = device.info.activeGroup
                    // Devices are grouped under the device hosting their active group, if any
                    val leaderDevice = groupId?.let { id -> toGroupedMap.firstOrNull { it.info.hostingGroupId == id } } ?: device
                    // LinkedHashMap keeps leaders in first-seen order, and AmpDevice equality
                    // decides which entries share a key.
                    val list = grouped.getOrPut(leaderDevice) { mutableListOf() }
                    list.add(device)
                }
                downstream.emit(grouped)
            }
            9 -> {
                downstream.emit((value as List<AmpDevice>).map { it.id })
            }
            10 -> {
                (value as List<AmpDevice>).firstOrNull()?.info?.let { downstream.emit(it) }
            }
            11 -> {
                // A null entity passes through as null rather than being dropped.
                val quietEntity = (value as QuietEntity?)?.let { AppTheme.toQuiet(it) }
                downstream.emit(quietEntity)
            }
            12 -> {
                downstream.emit((value as List<QuietEntity>).map { AppTheme.toQuiet(it) })
            }
            13 -> {
                downstream.emit((value as List<AmpDevice>).filter { it.isControllable() }.map { it.model })
            }
            14 -> {
                downstream.emit(ComplianceUiState(AutofillHelper.toItemList(value as Set<String?>)))
            }
            15 -> {
                downstream.emit((value as AlarmEntity?)?.let { GeneralUtils.toEntityWithEnums(it) })
            }
            16 -> {
                downstream.emit((value as List<AlarmEntity>).map { GeneralUtils.toEntityWithEnums(it) })
            }
            17 -> {
                downstream.emit((value as List<AmpDevice>).filter { it.state.isControllable() })
            }
            18 -> {
                downstream.emit((value as List<SpaceNameData>).map { it.spaceName }.toSet())
            }
            19 -> {
                downstream.emit((value as Preferences).asMap())
            }
            20 -> {
                val map = value as Map<Preferences.Key<*>, Any?>
                val filteredMap = LinkedHashMap<Preferences.Key<*>, Any?>()
                // Only preference entries whose key name carries the upgrade-time prefix are kept.
                for ((key, value) in map.entries) {
                    if (key.name.startsWith("deviceUpgradingTime_")) {
                        val key1 = key
                        filteredMap[key1] = value
                    }
                }
                // Example: key deviceUpgradingTime_abc with value 1700 becomes "abc" to 1700. The
                // Long cast throws if a matching entry holds any other type.
                val transformedMap = filteredMap.mapKeys { it.key.name.removePrefix("deviceUpgradingTime_") }
                val transformed = transformedMap.mapValues { it.value as Long }
                downstream.emit(transformed)
            }
            21 -> {
                downstream.emit((value as MqttStatusEvent.Info).body)
            }
            22 -> {
                downstream.emit((value as MqttStatusEvent.Metadata).body)
            }
            23 -> {
                // Values of any other type are silently dropped, and null is forwarded.
                if (value == null || value is AmpDevice) {
                    downstream.emit(value)
                }
            }
            24 -> {
                val millisMap = value as Map<String, Long>
                // Integer division truncates, so 1999 ms becomes 1 s.
                val secondsMap = millisMap.mapValues { (_, millis) -> millis / 1000 }
                downstream.emit(secondsMap)
            }
            25 -> {
                // Emits true when there is no device.
                downstream.emit((value as AmpDevice?) == null)
            }
            26 -> {
                // Emits null when the config key is absent.
                downstream.emit((value as Preferences)[ConfigRepository.CONFIG_KEY])
            }
            27 -> {
                // Every device state except DISCONNECTED is kept.
                downstream.emit((value as List<AmpDevice>).filter { it.state != DeviceState.DISCONNECTED })
            }
            28 -> {
                downstream.emit((value as List<AmpDevice>).filter { it.isControllable() && it.info.upgradeStatus == UpgradeStatus.AVAILABLE })
            }
            else -> {
                // The fallback for any unlisted caseId, including negative ones.
                downstream.emit(AuthResult(value))
            }
        }
    }
}
