package app.devicesetup

import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.toImmutableSet

/**
 * [classId] 0 records whether a device name is valid in a map state,
 * any other value adds or removes the device id in a set state.
 */
class DeviceSelectionUpdater(
    val deviceNameValidStates: MutableState<Any?>,
    val classId: Int,
) : (String, Boolean) -> Unit {

    /**
     * The stored value must match classId: a Map<String, Boolean> for 0, otherwise a Set<String>.
     * A null or wrong type throws on the cast.
     */
    override fun invoke(deviceId: String, isChecked: Boolean) {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                deviceNameValidStates.value =
                    (deviceNameValidStates.value as Map<String, Boolean>) + (deviceId to isChecked)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val selected = (deviceNameValidStates.value as Set<String>).toMutableSet()
                if (isChecked) {
                    selected.add(deviceId)
                } else {
                    selected.remove(deviceId)
                }
                deviceNameValidStates.value = selected.toImmutableSet()
            }
        }
    }
}
