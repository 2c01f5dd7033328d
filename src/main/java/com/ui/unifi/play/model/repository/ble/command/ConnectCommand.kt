/*
 * execute asks the data source to connect to the device. error reports ConnectionFailed and
 * timeout reports ConnectionTimeout, both through the same data source's onCommandError.
 */
package com.ui.unifi.play.model.repository.ble.command

import com.ui.unifi.play.model.repository.ble.BleResult
import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource

class ConnectCommand(bleRemoteDataSource: BleRemoteDataSource) : BleCommand(bleRemoteDataSource) {

    override fun error() {
        bleRemoteDataSource.onCommandError(BleResult.ConnectionFailed)
    }

    override fun execute() {
        bleRemoteDataSource.connectToDevice()
    }

    override fun timeout() {
        bleRemoteDataSource.onCommandError(BleResult.ConnectionTimeout)
    }
}
