/*
 * Builds a BleDiscoveredDevice from a Bluetooth data source. It uses the MAC as the id, sets the
 * Bluetooth connection type on a copy of the dummy ExtraInfo, and fixes the state at DISCOVERED.
 */
package com.ui.unifi.play.model.data.device

import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import java.util.UUID

fun BleRemoteDataSource.toBleDiscoveredDevice(): BleDiscoveredDevice? {

    // runCatching turns any exception during construction into a null result, such as
    // UUID.fromString rejecting a malformed uuid string. Callers must therefore check for null.
    return runCatching {

        BleDiscoveredDevice(
            id = mac,
            model = model,
            extraInfo = ExtraInfo.dummyExtraInfo.copy(
                connectionType = ConnectType.BlueTooth
            ),
            mac = mac,
            name = name,
            state = DeviceState.DISCOVERED,
            rssi = rssi,
            uuid = UUID.fromString(uuid)
        )
    }.getOrNull()
}
