/*
 * Models a device as a sealed base type that holds its identity, model, extra info, MAC, name and
 * adoption state, and derives from these the answers for the support, control, locating,
 * visibility and outer-detail interfaces it implements. Subclasses supply the remaining outer
 * fields and their own persistence mapping through asEntity.
 */
package com.ui.unifi.play.model.data.device

import app.keys.formatMacAddress
import app.keys.toCaseStrippedColons
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.model.data.device.config.IControllableConfig
import com.ui.unifi.play.model.data.device.config.ILocateDeviceBehavior
import com.ui.unifi.play.model.data.device.config.ISupportConfig
import com.ui.unifi.play.model.data.device.config.IVisibilityConfig
import com.ui.unifi.play.model.data.device.outer.IBaseOuterDeviceDetailData
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import model.DeviceModel

sealed class Device constructor(
    open val id: String,
    open val model: DeviceModel,
    open val extraInfo: ExtraInfo,
    open val mac: String,
    open val name: String,
    open val online: Boolean,
    open val state: DeviceState,
): ISupportConfig
    , IVisibilityConfig
    , IControllableConfig
    , ILocateDeviceBehavior
    , IBaseOuterDeviceDetailData {

    // Platform name followed by the second half of the converted MAC address
    val defaultAdoptName: String
        get() {
            val macAddress = mac.toCaseStrippedColons(true)
            // Keeps the characters from the midpoint onward. A 12-character converted string
            // starts at index 6 and keeps its last 6 characters, and an odd length keeps the
            // longer half.
            val short = macAddress.substring(macAddress.length / 2)
            return "${extraInfo.platform}:$short"
        }

    override fun isSupported() = true
    override fun isControllable() = false
    override fun isLocating() = false

    override val outerConnectionType: ConnectType
        get() = extraInfo.connectionType

    override val outerMacAddress: String
        get() = mac.formatMacAddress(false)
    override val outerModel: String
        get() = model.primaryModelCode

    // These name and status values are fixed here, and subclasses may override them.
    override val outerName: String
        get() = "PowerAmp"

    override val outerStatus: DeviceStateType
        get() = DeviceStateType.DEVICE_STATE_TYPE_OFFLINE

    // Only DISCONNECTED hides a device from the list, because isSupported is true here unless a
    // subclass overrides it.
    override val isVisibleInDeviceList: Boolean
        get() = isSupported() && state != DeviceState.DISCONNECTED

    // Groups leave out four states: foreign adopted, discovered, unadopting and unknown.
    override val isVisibleInGroup: Boolean
        get() = isSupported() && state != DeviceState.FOREIGN_ADOPTED && state != DeviceState.DISCOVERED
            && state != DeviceState.UNADOPTING && state != DeviceState.UNKNOWN


    abstract fun asEntity() : DeviceEntity
}
