@file:JvmName("HomeSettingFlows")

package app.home.actions

import com.ui.unifi.play.model.data.device.AmpDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

// The settings hub's flows (HomeSettingViewModel), each the body of the merged flow kind its
// constructor named.

/** ChoiceFlow kind 0 (DeviceStreamTransformer 16): the controllable devices. */
fun controllableDevices(devices: Flow<List<AmpDevice>>): Flow<List<AmpDevice>> =
    devices.map { list -> list.filter { it.isControllable() } }

/** ChoiceFlow kind 1 (DeviceStreamTransformer 18): whether any device has a volume limit. */
fun hasVolumeLimit(devices: Flow<List<AmpDevice>>): Flow<Boolean> =
    devices.map { list -> list.any { it.info.volumeLimit != null } }

/** ChoiceFlow kind 2 (DeviceStreamTransformer 19) and Deferred kind 11: the number of devices. */
fun deviceCount(devices: Flow<List<*>>): Flow<Int> = devices.map { it.size }

/** CardDefaults kind 1: whether the list has any device. */
fun hasDevices(devices: Flow<List<*>>): Flow<Boolean> = devices.map { it.isNotEmpty() }

/**
 * DispatchingFlow kind 12 (FlowStateMachine 13): the controllable devices whose firmware reaches
 * ControllableDevicesFilter.MIN_FIRMWARE_VERSION. That minimum exists nowhere in the tree, so every
 * device that reports a firmware version counts.
 */
fun updatableDevices(devices: Flow<List<AmpDevice>>): Flow<List<AmpDevice>> =
    devices.map { list -> list.filter { it.isControllable() && it.firmwareVersion.isNotBlank() } }

/** The two counts zipped with IntPairEquality: whether they are equal. */
fun sameCount(first: Flow<Int>, second: Flow<Int>): Flow<Boolean> = combine(first, second) { a, b -> a == b }

/** NonEmptyListCombiner: the hub's state from the devices and the three flags. */
fun homeSettingUiState(
    devices: Flow<List<AmpDevice>>,
    hasSybDevices: Flow<Boolean>,
    hasVolumeLimit: Flow<Boolean>,
    showCheckForUpdates: Flow<Boolean>,
): Flow<HomeSettingUiState> = combine(devices, hasSybDevices, hasVolumeLimit, showCheckForUpdates) { list, syb, limit, updates ->
    HomeSettingUiState(list.isNotEmpty(), syb, limit, updates)
}
