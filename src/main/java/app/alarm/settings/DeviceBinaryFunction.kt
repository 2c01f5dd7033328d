/*
 * Implements a two-argument function whose behaviour is picked by the integer id, with each branch
 * casting both arguments to its expected types before doing anything else. Depending on the
 * branch, the result is an extracted id, a string resource message or null for a blank name, a
 * Boolean equality check over device data, a delegated command comparison, or Unit. The equality
 * branches compare only chosen fields, so two values count as equal when those fields match even
 * if other fields differ.
 */
package app.alarm.settings

import android.content.Context
import app.connect.ui.DeviceListItem
import com.google.android.gms.internal.measurement.L1_2
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.repository.ble.command.BleCommand
import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource
import com.ui.unifi.play.ucore.data.Info

/** Two-argument function whose body is selected by [id]. */
class DeviceBinaryFunction(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The secondary constructor ignores its argument and always selects branch 4, the device-list
     * comparison.
     */
    constructor(source: L1_2) : this(4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (id) {
        0 -> {
            // The Int argument is only type-checked; the result is the entry's id alone.
            arg1 as Int
            (arg2 as DeviceEntry).id
        }
        1 -> {
            arg1 as String
            arg2 as List<*>
            Unit
        }
        2 -> {
            val context = arg1 as Context
            // isBlank treats empty and whitespace-only names alike: "  " yields the resource
            // string, while "Kitchen" yields null.
            val name = arg2 as String
            // Error message shown for a blank name
            if (name.isBlank()) context.getString(2131886566) else null
        }
        3 -> {
            val context = arg1 as Context
            val name = arg2 as String
            if (name.isBlank()) context.getString(2131886566) else null
        }
        4 -> {
            val old = arg1 as List<*>
            // The comparison is positional: lists of different length, or the same devices in a
            // different order, compare unequal. A device whose name alone changed still compares
            // equal. Any element that is not an AmpDevice throws.
            val current = arg2 as List<*>
            // Equal when every device keeps the same playback and group state
            old.map { device ->
                val info = (device as AmpDevice).info
                listOf(info.service, info.streamPlaying, info.hostingGroupId, info.activeGroup)
            } == current.map { device ->
                val info = (device as AmpDevice).info
                listOf(info.service, info.streamPlaying, info.hostingGroupId, info.activeGroup)
            }
        }
        5 -> {
            val old = arg1 as Info
            val current = arg2 as Info
            // Unlike branch 4, group fields are ignored here, so only a change in playback or
            // service makes this false.
            old.streamPlaying == current.streamPlaying && old.service == current.service
        }
        6 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        7 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        8 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        9 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        10 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        11 -> {
            arg1 as Int
            arg2 as Boolean
            Unit
        }
        12 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        13 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        14 -> {
            val context = arg1 as Context
            val name = arg2 as String
            if (name.isBlank()) context.getString(2131886546) else null
        }
        15 -> {
            // Safe calls let two null devices compare equal instead of throwing.
            val device = arg1 as AmpDevice?
            val other = arg2 as AmpDevice?
            device?.name == other?.name && device?.state == other?.state
        }
        16 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        17 -> {
            arg1 as String
            arg2 as String
            Unit
        }
        18 -> {
            arg1 as String
            arg2 as String
            Unit
        }
        19 -> {
            arg1 as String
            arg2 as String
            Unit
        }
        20 -> {
            arg1 as List<*>
            arg2 as Boolean
            Unit
        }
        21 -> BleRemoteDataSource.compareCommands(arg1 as BleCommand, arg2 as BleCommand)
        22 -> {
            arg1 as Int
            (arg2 as DeviceListItem).id
        }
        23 -> {
            arg1 as String
            arg2 as Int
            Unit
        }
        24 -> {
            val context = arg1 as Context
            val name = arg2 as String
            if (name.isBlank()) context.getString(2131886546) else null
        }
        25 -> {
            // This extends branch 15 with isTestingAlarm, so a device that changes only its
            // alarm-test flag compares unequal here but equal under 15.
            val device = arg1 as AmpDevice?
            val other = arg2 as AmpDevice?
            device?.name == other?.name &&
                device?.state == other?.state &&
                device?.info?.isTestingAlarm == other?.info?.isTestingAlarm
        }
        else -> {
            // Covers id 26 and any other id not listed, including negatives, and uses a different
            // resource id from branches 2 and 14.
            val context = arg1 as Context
            val name = arg2 as String
            if (name.isBlank()) context.getString(2131886140) else null
        }
    }
}
