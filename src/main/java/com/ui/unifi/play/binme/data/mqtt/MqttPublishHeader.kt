/*
 * Header for a publish; id defaults to a random UUID string and timestamp to current epoch
 * milliseconds.
 */
package com.ui.unifi.play.binme.data.mqtt

import java.util.UUID

data class MqttPublishHeader(
    val id: String = UUID.randomUUID().toString(),
    val type: String,
    val timestamp: Long = System.currentTimeMillis(),
    val action: String
)
