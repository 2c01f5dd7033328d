/*
 * Turns each incoming device list into one of three outputs, chosen by kind, and passes it on to
 * the wrapped collector. Kind 0 gives view items, kind 1 gives pairs of device id and status, and
 * any other kind gives one LED colour. Each emit handles one list and may suspend on repository
 * lookups before it forwards the result.
 */
package app.groups

import androidx.compose.ui.graphics.Color
import app.alarm.settings.ActiveAlarm
import app.alarm.settings.LocatingStatus
import app.alarm.settings.QuietHour
import app.alarm.settings.WindDownStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel

class DeviceStatusFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val model: TorveTorViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The list can be shorter than the input, because devices the factory maps to null
                // are dropped.
                val items = (value as List<AmpDevice>).mapNotNull {
                    model.deviceItemFactory.getDeviceViewItemData(it)
                }
                downstream.emit(items)
            }

            1 -> {
                val alarms = (value as List<AmpDevice>).mapNotNull {
                    val id = it.id
                    val info = it.info
                    // The first condition that matches wins, so a device that is locating and also
                    // has an active alarm reports LocatingStatus. The repositories are queried
                    // only when the earlier flags are false.
                    val deviceInfo = when {
                        info.locating -> LocatingStatus
                        info.windDown -> WindDownStatus
                        // Only the flow's first value is read, and a null value gives no status.
                        info.activeAlarm != null -> model._group_repository
                            .activeAlarm(id)
                            .first()
                            ?.let { ActiveAlarm(it) }

                        info.activeQuietHour != null -> model._quietHourRepository
                            .quietHour(info.activeQuietHour)
                            .first()
                            ?.let { QuietHour(it) }

                        else -> null
                    }

                    // The emitted list leaves out devices that have no status.
                    deviceInfo?.let { id to it }
                }

                downstream.emit(alarms)
            }

            else -> {
                val devices = value as List<AmpDevice>

                // Falls back to the first device when none hosts this group
                val color = (devices.firstOrNull { item -> item.info.hostingGroupId == model.groupId }
                    ?: devices.firstOrNull())
                    ?.info?.ledColor
                    ?.let { str ->
                        val s = when {
                            // A "#" is added when missing, so "ff0000" and "#ff0000" parse the
                            // same way.
                            str.startsWith("#") -> str
                            else -> "#$str"
                        }
                        // If parseColor rejects the string, the Result is a failure, and getOrNull
                        // turns it into null and so into Color.Blue.
                        val item: Result<Color?> = runCatching { Color(android.graphics.Color.parseColor(s)) }
                        item
                    }
                    ?.getOrNull()
                    ?: Color.Blue

                downstream.emit(color)
            }
        }
    }
}
