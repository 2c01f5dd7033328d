package com.ui.unifi.play.binme.data.mqtt

/**
 * An object representing a device within a given group - can be used to get the IP address of the device, its type,
 * and whether or not the device is the host in the group.
 */
data class MqttGroupDevice(
    val type: String,
    val mac: String,
    val name: String,
    val ip: String,

    /**
     * Whether or not the device is the host device in the group.
     */
    val host: Boolean = false
)
