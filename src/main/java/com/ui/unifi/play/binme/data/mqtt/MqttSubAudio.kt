/*
 * Holds the crossover, level and phase values from an MQTT JSON payload and converts them to
 * SubAudio. Crossover defaults to 80, and level and phase default to 0.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.JsonClass
import com.ui.unifi.play.ucore.data.SubAudio

@JsonClass(generateAdapter = true)
data class MqttSubAudio(
    val crossover: Int = 80,
    val level: Int = 0,
    val phase: Int = 0
) {
    /**
     * The payload carries no device id, so the caller supplies it for the converted SubAudio.
     */
    fun toSubAudio(id: String): SubAudio {
        return SubAudio(
            deviceId = id,
            crossover = crossover,
            level = level,
            phase = phase
        )
    }
}
