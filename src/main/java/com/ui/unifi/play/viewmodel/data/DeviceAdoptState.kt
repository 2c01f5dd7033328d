/*
 * Tracks the steps of adopting a device and maps each step onto DeviceState through an extension.
 */
package com.ui.unifi.play.viewmodel.data

import com.ui.unifi.play.ucore.data.DeviceState

enum class DeviceAdoptState {
    PENDING,
    CONNECTING,
    CONNECTED,
    ADOPTING,
    ADOPTED,
    FAILED;

    companion object {
        /**
         * CONNECTED and ADOPTED both give ADOPTED, and FAILED gives DISCONNECTED. PENDING and
         * CONNECTING fall to DISCOVERED.
         */
        fun DeviceAdoptState.getDeviceStateType(): DeviceState {
            return when (this) {
                CONNECTED, ADOPTED -> DeviceState.ADOPTED
                ADOPTING -> DeviceState.ADOPTING
                FAILED -> DeviceState.DISCONNECTED
                else -> DeviceState.DISCOVERED
            }
        }
    }
}
