package app.count

import com.ui.unifi.play.ucore.data.ConnectType
import model.DeviceModel
import signal.SignalRange

/**
 * One page of the new-devices prompt: a speaker found over Bluetooth or on the local network.
 */
sealed interface CountItem {
    val id: String
    val name: String
    val model: DeviceModel

    /** The line under the model's title on the device's card. */
    val label: String get() = name
}

/** A speaker found by a BLE scan; isAdopted when it advertises a configured (adopted) service. */
data class BluetoothDeviceItem(
    override val id: String,
    override val name: String,
    val mac: String,
    val uptime: Long?,
    override val model: DeviceModel,
    val ip: String,
    val signalStrength: SignalRange,
    val isAdopted: Boolean,
) : CountItem

/** A speaker found on the local network. */
data class LocalNetworkItem(
    override val id: String,
    override val name: String,
    val mac: String,
    val uptime: Long,
    override val model: DeviceModel,
    val connectType: ConnectType,
    val ip: String,
) : CountItem
