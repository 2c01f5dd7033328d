/*
 * Stops the given alarm through the device repository, passing its deviceId and id.
 */
package app.devices.actions

import app.alarm.Alarm
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel

internal suspend fun allDeviceApplyUpdate(viewModel: AllDeviceViewModel, update: Alarm) {
    viewModel.deviceRepositoryProvider.get().stopAlarm(update.deviceId, update.id)
}
