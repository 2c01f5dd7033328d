/*
 * Maps each MQTT metadata body into an AudioStreamMetadata. Fields are copied in order, the text
 * type becomes a ContentType, and missing prev or next flags count as true.
 */
package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.binme.data.mqtt.MqttMetadataBody
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.audio2.AudioStreamMetadata
import app.audio2.ContentType

internal class StandaloneDeviceRepositoryMetadataCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value is smart-cast here, so a value of any other type throws ClassCastException and
        // ends collection.
        value as MqttMetadataBody
        downstream.emit(
            AudioStreamMetadata(
                value.title,
                value.artist,
                value.album,
                value.length,
                value.current,
                value.coverPath,
                when (value.type) {
                    "music" -> ContentType.MUSIC
                    "podcast" -> ContentType.PODCAST
                    "advertisement" -> ContentType.ADVERTISEMENT
                    "unknown" -> ContentType.UNKNOWN
                    // A missing type counts as music, but an unrecognised string is logged and
                    // treated as unknown, for example "video" gives UNKNOWN.
                    null -> ContentType.MUSIC
                    else -> {
                        AppLogger.log("Unknown `type` field found in MQTT metadata: ${value.type}")
                        ContentType.UNKNOWN
                    }
                },
                value.prev != false,
                value.next != false
            )
        )
    }
}
