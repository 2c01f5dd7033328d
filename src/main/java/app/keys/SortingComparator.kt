/*
 * A comparator whose behaviour is chosen by kind, with each case casting the delegate and both
 * items to the types it expects. Kinds 0 to 2 defer to a delegate comparator and break ties on a
 * field. Kind 3 ranks items by groupId against a selected id. Kind 4 compares the text of a
 * selector's results. Any other kind orders items by priority. A delegate or item of the wrong
 * type fails with a ClassCastException.
 */
package app.keys

import app.audio.AudioState
import app.group.ui.DeviceItemUiState
import app.notification.NotificationSingletons
import app.support.SharedTaskHolder
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity

class SortingComparator<T>(
    private val delegate: Any,
    private val kind: Int,
) : Comparator<T> {
    override fun compare(
        a: T?,
        b: T?,
    ): Int {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val cmp = (delegate as java.util.Comparator<ConsoleEntity>).compare(a as ConsoleEntity, b as ConsoleEntity)
                return if (cmp != 0) {
                    cmp
                } else {
                    // compareValues orders false before true, so on a tie DIRECT_ACCESS entities
                    // sort ahead of the rest.
                    compareValues(a.accessType != AccessType.DIRECT_ACCESS, b.accessType != AccessType.DIRECT_ACCESS)
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val cmp = (delegate as java.util.Comparator<ConsoleEntity>).compare(a as ConsoleEntity, b as ConsoleEntity)
                return if (cmp != 0) {
                    cmp
                } else {
                    // Names are compared after lowercasing, and compareValues puts a null name
                    // before any non-null one.
                    compareValues(a.name?.lowercase(), b.name?.lowercase())
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val cmp = (delegate as java.util.Comparator<DeviceEntity>).compare(a as DeviceEntity, b as DeviceEntity)
                return if (cmp != 0) {
                    cmp
                } else {
                    compareValues(a.mac, b.mac)
                }
            }
            3 -> {
                val selected = delegate as String
                @Suppress("UNCHECKED_CAST")
                val priority1 = (a as DeviceItemUiState).groupId.let { id -> if (id == selected) 0 else if (id == null) 1 else 2 }

                @Suppress("UNCHECKED_CAST")
                val priority2 = (b as DeviceItemUiState).groupId.let { id -> if (id == selected) 0 else if (id == null) 1 else 2 }
                return compareValues(priority1, priority2)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val selector = delegate as (AudioState) -> T

                @Suppress("UNCHECKED_CAST")
                return compareValues(selector(a as AudioState).toString(), selector(b as AudioState).toString())
            }
            else -> {
                val holder = delegate as SharedTaskHolder
                // Descending order: the second item's priority comes first.
                @Suppress("UNCHECKED_CAST")
                return compareValues(
                    holder.interfacePriority(b as NotificationSingletons),
                    holder.interfacePriority(a as NotificationSingletons),
                )
            }
        }
    }
}
