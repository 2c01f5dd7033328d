package app.support

import app.devices5.DeviceController
import base.ScopedTask
import sources.DeviceCache
import sources.DeviceSourceChain

/**
 * The app's role (kind 0) of the merged SharedTaskHolder (app/support/SharedTaskHolder.kt, an R8
 * class-merge blob of library pieces; it stays out of the build): the Wi-Fi view models' task
 * holder, whose four parts the view-model component sets after construction.
 */
class SharedTaskHolder(val kind: Int) {
    @JvmField
    var sourceChain: DeviceSourceChain? = null
    @JvmField
    var cache: DeviceCache? = null
    @JvmField
    var task: ScopedTask? = null
    @JvmField
    var controller: DeviceController? = null
}
