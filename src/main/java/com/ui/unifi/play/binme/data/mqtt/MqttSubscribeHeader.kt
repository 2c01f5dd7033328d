/*
 * Carries the id, optional message type, timestamp and name for a subscribe message. The id and
 * timestamp default to a fresh random UUID and the current epoch milliseconds.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.ui.unifi.play.binme.BinmeMessageType
import java.util.UUID

data class MqttSubscribeHeader(
    val id: String = UUID.randomUUID().toString(),
    val type: BinmeMessageType? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val name : String
)
