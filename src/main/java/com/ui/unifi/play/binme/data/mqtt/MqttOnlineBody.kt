/*
 * Wraps a numeric online status. Extension functions in the companion compare it with OnlineStatus
 * codes to answer the rebooting and factory-reset checks, or to map it onto a DeviceState.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.ui.unifi.play.ucore.data.DeviceState

/**
 * Response representing the online status of the device as received over MQTT.
 *
 * @param [status] [OnlineStatus] value indicating the current status of the device
 */
data class MqttOnlineBody(val status: Int) {
    companion object {
        
        fun MqttOnlineBody.isRebootingStatus(): Boolean {
            return status == OnlineStatus.REBOOTING.status
        }
        
        fun MqttOnlineBody.isFactoryResetStatus(): Boolean {
            return status == OnlineStatus.FACTORY_RESET.status
        }
        
        /**
         * An unrecognised status code maps to DISCONNECTED, the same as OFFLINE, and FACTORY_RESET
         * is reported as UNADOPTING. Branches are tried in order, so the first matching code wins.
         */
        fun MqttOnlineBody.toDeviceState(): DeviceState {
            return when (status) {
                OnlineStatus.OFFLINE.status -> {
                    DeviceState.DISCONNECTED
                }
                OnlineStatus.ONLINE.status -> {
                    DeviceState.ADOPTED
                }
                OnlineStatus.REBOOTING.status -> {
                    DeviceState.REBOOTING
                }
                OnlineStatus.UPGRADING.status -> {
                    DeviceState.UPDATING
                }
                OnlineStatus.FACTORY_RESET.status -> {
                    DeviceState.UNADOPTING
                }
                else -> {
                    return DeviceState.DISCONNECTED
                }
            }
        }
    }
}
