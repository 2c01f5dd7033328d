/*
 * A console as the cloud's device list returns it. It can be decoded from JSON and passed as a
 * Parcelable that Parcelize generates. Every field except id has a default, so a JSON entry that
 * lacks those fields still decodes.
 */
package com.ui.unifi.core.base.net.models.devices

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A console as the cloud lists it, with the applications it runs.
 */
@Serializable
@Parcelize
data class Device(
    val id: String,
    val owner: Boolean = false,
    val lastConnectionStateChange: Long = 0,
    val hardwareId: String = "",
    val name: String? = null,
    val mac: String? = null,
    val addresses: List<String> = emptyList(),
    val version: String = "",
    val isConnected: Boolean = false,
    val isUpdating: Boolean = false,
    val controllers: List<UcoreController> = emptyList(),
    val apps: List<UcoreController> = emptyList(),
    val location: Location? = null,
    val hardware: Hardware? = null,
    val ncaToken: String? = null,
    val availableControllers: AvailableControllers? = null,
    val timezone: String? = null,
) : Parcelable {
    /**
     * Coordinates are all nullable, so an entry with only some of them still decodes.
     */
    @Serializable
    @Parcelize
    data class Location(
        val radius: Double? = null,
        val lat: Double? = null,
        val long: Double? = null,
    ) : Parcelable
}
