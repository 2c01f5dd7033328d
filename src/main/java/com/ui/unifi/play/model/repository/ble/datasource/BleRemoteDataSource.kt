package com.ui.unifi.play.model.repository.ble.datasource

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.ui.unifi.play.model.repository.ble.BleResult
import com.ui.unifi.play.model.repository.ble.IBleRepository
import com.ui.unifi.play.model.repository.ble.command.BleCommand
import com.ui.unifi.play.model.repository.ble.command.ScanWifiCommand
import java.util.concurrent.ConcurrentLinkedQueue
import model.DeviceModel

/**
 * One scanned device and its command queue. The GATT work lives in the subclass; BleRepository
 * only queues commands here and calls execute().
 */
abstract class BleRemoteDataSource(
    val context: Context,
    val bleRepository: IBleRepository,
    var bluetoothDevice: BluetoothDevice?,
    val name: String,
    val model: DeviceModel,
    var rssi: Int,
    mac: String?,
    val uuid: String,
) {
    /** The radio address stands in when no MAC was derived from the advert. */
    val mac: String = mac ?: bluetoothDevice?.address ?: ""

    @Volatile var connected = false
    @Volatile var inOperation = false

    val bleCommands = ConcurrentLinkedQueue<BleCommand>()

    /** Filled by a successful ScanWifiCommand. */
    protected val wifiInfoList = mutableListOf<ScanWifiCommand.WifiInfo>()
    val wifiList: List<ScanWifiCommand.WifiInfo>
        get() = wifiInfoList.toList()

    fun addBleCommand(command: BleCommand) {
        command.index = bleCommands.size
        bleCommands.offer(command)
    }

    abstract fun execute()
    abstract fun connectToDevice()
    abstract fun disconnectToDevice()
    abstract fun connectToWifi(endPoint: String, requestId: String, ssid: String, password: String?)
    abstract fun scanWifi(endPoint: String, requestId: String)
    abstract fun signalScanned(rssi: Int)
    abstract fun onCommandError(command: BleResult)
    abstract fun destroy()
}
