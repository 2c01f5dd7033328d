/*
 * Counterpart of the connect command for teardown. execute asks the data source to disconnect,
 * while error and timeout report DisconnectionFailed and DisconnectionTimeout through its
 * onCommandError.
 */
package com.ui.unifi.play.model.repository.ble.command

import com.ui.unifi.play.model.repository.ble.BleResult
import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource

class DisconnectCommand(bleRemoteDataSource: BleRemoteDataSource) : BleCommand(bleRemoteDataSource) {

    override fun error() {
        bleRemoteDataSource.onCommandError(BleResult.DisconnectionFailed)
    }

    override fun execute() {
        bleRemoteDataSource.disconnectToDevice()
    }

    override fun timeout() {
        bleRemoteDataSource.onCommandError(BleResult.DisconnectionTimeout)
    }
}
