/*
 * Applies a volume change, given as device id, level and flag, to the view model chosen by
 * variant. The limits view model gets the change in a coroutine on its own scope. The other
 * variants first rewrite a state flow in a compare-and-set loop, then read the flow back and send
 * the resulting DeviceVolume list to a controller or command sender. The flag is never interpreted
 * here; it is only passed on.
 */
package app.device.flow

import app.device.DeviceVolume
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.volume.Volumes as GroupVolumes
import com.ui.unifi.play.binme.data.mqtt.VolumeType
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import com.ui.unifi.play.volume.presentation.VolumeLimitsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Variant picks the receiver type: 0 VolumeLimitsViewModel, 1 TorveTorViewModel, 2 and any
 * other value HomeViewModel. A mismatched receiver fails its cast with ClassCastException.
 */
class SettingsActionAdapter(
    private val variant: Int,
    private val receiver: Any,
) : (String, Int, Boolean) -> Unit {

    override fun invoke(p1: String, p2: Int, p3: Boolean) {
        when (variant) {
            0 -> {
                val viewModel = receiver as VolumeLimitsViewModel
                // Launching on viewModelScope returns at once and ties the work's cancellation to
                // the view model's lifetime.
                viewModel.viewModelScope.launch {
                    viewModel.setVolumeLimit(p1, p2, p3)
                }
            }
            1 -> {
                val viewModel = receiver as TorveTorViewModel
                val flow = viewModel.groupUiState
                // Each pass recomputes from the latest value and retries if another writer
                // replaced the state between the read and compareAndSet, so concurrent edits are
                // not lost.
                while (true) {
                    val old = flow.value
                    var devices = old.devices
                    var group = old.group
                    // Only the device whose id equals p1 changes. With A=30 and B=50, p1=B and
                    // p2=70 give A=30 and B=70. A null list stays null.
                    devices = devices?.map { device ->
                        if (device.id == p1) device.copy(value = p2) else device
                    }
                    // The group's value is recomputed from the updated list, so it follows the
                    // device change.
                    group = group?.copy(value = AppTheme.groupVolume(devices))
                    val newState = GroupVolumes(group, devices)
                    if (flow.compareAndSet(old, newState)) break
                }
                // The flow is re-read after the loop. A disabled or missing device still reaches
                // apply, with an empty list; only a null device list skips the call.
                val devices = flow.value.devices
                devices?.filter { it.enabled && it.id == p1 }
                    ?.map { DeviceVolume(it.id, it.value, VolumeType.getType(it.source)) }
                    ?.let {
                        viewModel.volumeController.apply(it, p3, viewModel.volumeListener)
                    }
            }
            2 -> {
                val viewModel = receiver as HomeViewModel
                val flow = viewModel.playbackRepository
                while (true) {
                    val old = flow.value
                    // A single current device takes the new level only when its id equals p1.
                    // Otherwise the same value is written back, and null stays null.
                    val newDevice = if (old != null && old.id == p1) old.copy(value = p2) else old
                    if (flow.compareAndSet(old, newDevice)) break
                }
                val device = flow.value
                // The command lists whichever device is current, whether or not its id matched p1.
                if (device != null) {
                    val list = listOf(DeviceVolume(device.id, device.value, VolumeType.getType(device.source)))
                    viewModel.commandSender.apply(list, p3, viewModel.defaultUiState)
                }
            }
            else -> {
                // Same group update as variant 1, applied to the home view model's group volume
                // state and sent through its command sender.
                val viewModel = receiver as HomeViewModel
                val flow = viewModel.groupVolumeState
                while (true) {
                    val old = flow.value
                    var devices = old.devices
                    var group = old.group
                    devices = devices?.map { device ->
                        if (device.id == p1) device.copy(value = p2) else device
                    }
                    group = group?.copy(value = AppTheme.groupVolume(devices))
                    val newState = GroupVolumes(group, devices)
                    if (flow.compareAndSet(old, newState)) break
                }
                val devices = flow.value.devices
                devices?.filter { it.enabled && it.id == p1 }
                    ?.map { DeviceVolume(it.id, it.value, VolumeType.getType(it.source)) }
                    ?.let {
                        viewModel.commandSender.apply(it, p3, viewModel.defaultUiState)
                    }
            }
        }
    }
}
