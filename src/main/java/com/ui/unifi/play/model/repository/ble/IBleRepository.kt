/*
 * Defines the contract for a repository that manages BLE devices. It covers scan control with a
 * need-scan flag, removing a device by MAC, and suspending calls to disconnect, scan for Wi-Fi and
 * connect to Wi-Fi. Each BleRemoteDataSource calls back into it to report scans, command outcomes,
 * completion and scan timeouts.
 */
package com.ui.unifi.play.model.repository.ble

import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.ble.command.ScanWifiCommand
import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource
import java.util.UUID

interface IBleRepository {
    fun isScanning(): Boolean

    fun getNeedScan(): Boolean

    fun setNeedScan(needScan: Boolean)

    fun isValidPlayService(uuid: UUID): Boolean
    fun removeDevice(mac: String)

    suspend fun disconnect(bleDevices: List<Device>)

    suspend fun getWifi(id: String? = null): List<ScanWifiCommand.WifiInfo>

    suspend fun connectToWifi(id: String, ssid: String?, password: String?)

    fun onScanned(bleRemoteDataSource: BleRemoteDataSource)

    fun stopScan()

    fun startScan(force: Boolean)

    fun destroy()

    /**
     * The success and error callbacks carry the BleResult that names which step ended.
     */
    fun onCommandSuccess(bleRemoteDataSource: BleRemoteDataSource, command: BleResult)

    fun onCommandError(bleRemoteDataSource: BleRemoteDataSource, command: BleResult)

    fun onCommandExecuted(bleRemoteDataSource: BleRemoteDataSource)

    fun scanTimeout(bleRemoteDataSource: BleRemoteDataSource)
}
