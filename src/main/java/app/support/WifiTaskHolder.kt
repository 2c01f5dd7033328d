package app.support

import app.devices5.DeviceController
import base.ScopedTask
import com.ui.unifi.play.ucore.data.ConnectType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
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

    /**
     * Sends the access point settings to every controllable Wi-Fi speaker and returns how many
     * were told (the merged blob's applyApSettings, over the standalone repository).
     */
    suspend fun applyApSettings(ssid: String, password: String): Int {
        val repository = sourceChain!!.controller.deviceRepository
        val ids = repository.getCachedDevices()
            .filter { it.isControllable() && it.extraInfo.connectionType == ConnectType.WiFi }
            .map { it.id }
        repository.setDevicesAp(ids, ssid, password)
        return ids.size
    }

    /** Moves the Wi-Fi speakers to [ssid]; emits how many were moved. */
    fun confirmChangeDevicesFlow(ssid: String, password: String): Flow<Int> =
        flow { emit(applyApSettings(ssid, password)) }

    /** Moves the Wi-Fi speakers to [ssid]; emits whether any was. */
    fun joinWifi(ssid: String, password: String): Flow<Boolean> =
        flow { emit(applyApSettings(ssid, password) > 0) }
}
