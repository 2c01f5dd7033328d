/*
 * Holds one device's stored fields and turns its state, connection type and online and locating
 * flags into the display values that Device declares. Most outer* getters hide a value for some
 * states or connection types. outerUptime also filters on outerStatus, which delegates to
 * deviceStateType, so changing the state mapping there changes several other getters. asEntity
 * converts the device into a DeviceEntity and renders the adoption time as a formatted date
 * string.
 */
package com.ui.unifi.play.model.data.device

import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.equalizer.data.Equalizer
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.ExtraInfo
import com.ui.unifi.play.ucore.data.Info
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import app.keys.formatMacAddress
import app.keys.TimeFormats.longDateFormat
import model.DeviceModel
import java.util.Date

/**
 * Fields with defaults can be omitted: online is false, Info and Equalizer are empty, adoptedAt
 * and hostname are null. ip, firmwareVersion and lastBootTimestamp must always be supplied. Data
 * class equality compares every constructor field, including those not passed to Device.
 */
data class AmpDevice(
    override val id: String,
    override val model: DeviceModel,
    override val extraInfo: ExtraInfo,
    override val mac: String,
    override val name: String,
    override val online: Boolean = false,
    override val state: DeviceState,
    val adoptedAt: Long? = null,
    val info: Info = Info(),
    val equalizer: Equalizer = Equalizer(),
    val ip: String,
    val firmwareVersion: String,
    val lastBootTimestamp: Long,
    val hostname: String? = null
) : Device(id, model, extraInfo, mac, name, online, state) {

    /**
     * Copies the fields into the entity as they are, except adoptedAt. Date reads adoptedAt as
     * epoch milliseconds and longDateFormat renders it. A null adoptedAt stays null and is never
     * formatted.
     */
    override fun asEntity(): DeviceEntity {
        return DeviceEntity(
            id = id,
            model = model,
            adoptedAt = adoptedAt?.let { timestamp ->
                longDateFormat.format(Date(timestamp))
            },
            extraInfo = extraInfo,
            info = info,
            equalizer = equalizer,
            firmwareVersion = firmwareVersion,
            ip = ip,
            hostname = hostname,
            lastBootTimestamp = lastBootTimestamp,
            mac = mac,
            name = name,
            online = online,
            state = state
        )
    }

    override val outerConnectionType: ConnectType
        get() = extraInfo.connectionType

    override val outerFirmwareVersion: String?
        get() {
            // Bluetooth and Unknown connections never show a version. WiFi shows it only once the
            // device is past UNKNOWN and DISCOVERED. Any other connection type always shows it.
            return when (outerConnectionType) {
                ConnectType.BlueTooth -> {
                    null
                }
                ConnectType.WiFi -> {
                    when (state) {
                        DeviceState.UNKNOWN,
                        DeviceState.DISCOVERED -> {
                            null
                        }
                        else -> {
                            firmwareVersion
                        }
                    }
                }
                ConnectType.Unknown -> {
                    null
                }
                else -> {
                    firmwareVersion
                }
            }
        }

    override val outerIpAddress: String?
        get() {
            // Hidden only for the WiFi-plus-DISCOVERED combination. A DISCOVERED device on
            // Bluetooth still returns its ip.
            return ip.takeIf {
                !((state == DeviceState.DISCOVERED) && (extraInfo.connectionType == ConnectType.WiFi))
            }
        }

    override val outerMacAddress: String
        get() {
            // Shown to the user in the form produced by formatMacAddress(false), not as the raw
            // stored string.
            return mac.formatMacAddress(false)
        }

    override val outerModel: String
        get() = model.primaryModelCode

    override val outerName: String
        get() {
            // An empty deviceName falls back to the fixed label "PowerAmp".
            return info.deviceName.takeIf {
                it.isNotEmpty()
            } ?: "PowerAmp"
        }

    override val outerUptime: Long?
        get() {
            // Returns the stored boot timestamp itself, not an elapsed duration. The first when
            // gives null for the else states, UNADOPTING and DISCONNECTED.
            return when (state) {
                DeviceState.UNKNOWN,
                DeviceState.DISCOVERED,
                DeviceState.ADOPTED,
                DeviceState.ADOPTING,
                DeviceState.REBOOTING,
                DeviceState.UPDATING,
                DeviceState.FOREIGN_ADOPTED -> {
                    lastBootTimestamp
                }
                else -> {
                    null
                }
            }.takeIf {
                // This when has no else, so a new DeviceStateType value will not compile until it
                // is placed here. Example: ADOPTED with online false maps to OFFLINE, so the
                // timestamp is dropped. REBOOTING passes the first step but is dropped here. Only
                // UNKNOWN, DISCOVERED, ADOPTING and online ADOPTED keep it.
                when (outerStatus) {
                    DeviceStateType.DEVICE_STATE_TYPE_UPDATING,
                    DeviceStateType.DEVICE_STATE_TYPE_FOREIGN_ADOPTED,
                    DeviceStateType.DEVICE_STATE_TYPE_REBOOTING,
                    DeviceStateType.DEVICE_STATE_TYPE_OFFLINE -> {
                        false
                    }
                    DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED,
                    DeviceStateType.DEVICE_STATE_TYPE_ADOPTED,
                    DeviceStateType.DEVICE_STATE_TYPE_ONLINE,
                    DeviceStateType.DEVICE_STATE_TYPE_LOCATING,
                    DeviceStateType.DEVICE_STATE_TYPE_ADOPTING -> {
                        true
                    }
                }
            }
        }

    override val outerStatus: DeviceStateType
        get() {
            return deviceStateType
        }

    override fun isControllable(): Boolean {
        return state.isControllable()
    }

    /**
     * Reads the same flag that deviceStateType uses to choose LOCATING, but ignores state and
     * online.
     */
    override fun isLocating(): Boolean {
        return info.locating
    }

    val deviceStateType: DeviceStateType
        get() {
            // Lists every DeviceState without an else, so a new state must be mapped here. UNKNOWN
            // is reported as ONLINE, and both UNADOPTING and DISCONNECTED are reported as OFFLINE.
            return when (state) {
                DeviceState.UNKNOWN -> {
                    DeviceStateType.DEVICE_STATE_TYPE_ONLINE
                }
                DeviceState.DISCOVERED -> {
                    DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED
                }
                DeviceState.ADOPTED -> {
                    // Only ADOPTED looks at the other flags: offline wins over locating, so an
                    // offline device that is locating still shows OFFLINE.
                    when (online) {
                        true -> {
                            when (info.locating) {
                                true -> {
                                    DeviceStateType.DEVICE_STATE_TYPE_LOCATING
                                }
                                false -> {
                                    DeviceStateType.DEVICE_STATE_TYPE_ONLINE
                                }
                            }
                        }
                        false -> {
                            DeviceStateType.DEVICE_STATE_TYPE_OFFLINE
                        }
                    }
                }
                DeviceState.ADOPTING -> {
                    DeviceStateType.DEVICE_STATE_TYPE_ADOPTING
                }
                DeviceState.UNADOPTING,
                DeviceState.DISCONNECTED -> {
                    DeviceStateType.DEVICE_STATE_TYPE_OFFLINE
                }
                DeviceState.REBOOTING -> {
                    DeviceStateType.DEVICE_STATE_TYPE_REBOOTING
                }
                DeviceState.UPDATING -> {
                    DeviceStateType.DEVICE_STATE_TYPE_UPDATING
                }
                DeviceState.FOREIGN_ADOPTED -> {
                    DeviceStateType.DEVICE_STATE_TYPE_FOREIGN_ADOPTED
                }
            }
        }
}
