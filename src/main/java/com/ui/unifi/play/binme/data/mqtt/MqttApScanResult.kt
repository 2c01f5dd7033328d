/*
 * Holds the boolean status reported back by an access point scan.
 */
package com.ui.unifi.play.binme.data.mqtt

data class MqttApScanResult(
    val status: Boolean
)
