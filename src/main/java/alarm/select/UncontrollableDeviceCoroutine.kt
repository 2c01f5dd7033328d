/*
 * For an uncontrollable device, reselects the stored device id and then emits a SelectedDevice
 * message naming the device.
 */
package alarm.select

import app.alarm.settings.SelectedDevice
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.model.data.device.AmpDevice

suspend fun UncontrollableDeviceCoroutine(vm: AlarmViewModel, device: AmpDevice) {
    if (device.isControllable()) {
        return
    }

    // Falls back to an empty id when no device id is stored.
    vm.selectDevice(vm.deviceIdState.value ?: "")
    vm.messageEvents.emit(SelectedDevice(device.name))
}
