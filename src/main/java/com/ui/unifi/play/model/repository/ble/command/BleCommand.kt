/*
 * Base for BLE commands bound to one data source. Subclasses route execute, error and timeout to
 * that data source. index must be set before it is read, or Delegates.notNull throws.
 */
package com.ui.unifi.play.model.repository.ble.command

import com.ui.unifi.play.model.repository.ble.BleResult
import com.ui.unifi.play.model.repository.ble.datasource.BleRemoteDataSource
import kotlin.properties.Delegates

abstract class BleCommand(val bleRemoteDataSource: BleRemoteDataSource) {
    val bleCommandName: String
        get() = this.javaClass.simpleName

    data class Result(val id: String, val command: BleResult)

    var index: Int by Delegates.notNull()

    abstract fun error()

    abstract fun execute()

    abstract fun timeout()
}
