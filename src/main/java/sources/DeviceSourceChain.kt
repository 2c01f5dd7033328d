package sources

import app.device.StandaloneDeviceController
import app.devices5.DeviceController
import app.devices5.DeviceRemover
import app.group.ops.GroupActions

/** The device operations the Wi-Fi task holder (app.support.SharedTaskHolder) works through. */
class DeviceSourceChain(
    val controller: StandaloneDeviceController,
    val remover: DeviceRemover,
    val deviceController: DeviceController,
    val groupActions: GroupActions,
    val groupActions2: GroupActions,
)
