/*
 * Suspends while collecting the view model's devices flow. Each update goes to a
 * DeviceUpdateCollector built with the optional listener and kind 3.
 */
package app.group.ui

import collectors.DeviceUpdateCollector
import com.ui.unifi.play.group.presentation.RenameGroupViewModel
import app.navigation.DeviceNavigationCallback

suspend fun observeDevicesSuspend(
    model: RenameGroupViewModel,
    deviceListener: DeviceNavigationCallback? ) {
    model.devices.flow.collect(DeviceUpdateCollector(deviceListener, 3) )
}
