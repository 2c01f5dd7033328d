/*
 * Decodes one speaker payload into a typed status event: parse splits the bytes and reads the
 * header, then toEvent picks the event class and body type for the header's name, and read runs
 * the shared Moshi instance from ParserHelper. Every exception thrown along this path, including
 * read's own for a null body, is caught once in parse, logged with the device id, and turned into
 * null. The parser keeps no state between calls.
 */
package com.ui.unifi.play.binme

import com.squareup.moshi.Types
import com.ui.unifi.play.binme.data.mqtt.MQTT_ACTION_PAIR_SOUNDTRACK
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_ALARMS
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_AP_SCAN_RESULT
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_APP_MIN_VERSION
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_EQUALIZER
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_EXTRA_INFO
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_GROUPS
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_INFO
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_METADATA
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_ONLINE
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_QUIET_HOURS
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_SUB_AUDIO
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_SUPPORT_FILE
import com.ui.unifi.play.binme.data.mqtt.MQTT_STATUS_VERIFY_ADMIN_PIN
import com.ui.unifi.play.binme.data.mqtt.MqttAlarm
import com.ui.unifi.play.binme.data.mqtt.MqttApScanResult
import com.ui.unifi.play.binme.data.mqtt.MqttExtraInfo
import com.ui.unifi.play.binme.data.mqtt.MqttGroupsBody
import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import com.ui.unifi.play.binme.data.mqtt.MqttMetadataBody
import com.ui.unifi.play.binme.data.mqtt.MqttOnlineBody
import com.ui.unifi.play.binme.data.mqtt.MqttPinChecked
import com.ui.unifi.play.binme.data.mqtt.MqttQuiet
import com.ui.unifi.play.binme.data.mqtt.MqttSubAudio
import com.ui.unifi.play.binme.data.mqtt.MqttSubscribeHeader
import com.ui.unifi.play.binme.data.mqtt.MqttSupportFileResult
import com.ui.unifi.play.device.data.remote.MqttMinAppVersion
import com.ui.unifi.play.equalizer.data.MqttEqualizerBody
import com.ui.unifi.play.model.repository.ble.message.BinmeMessageHelper
import com.ui.unifi.play.utility.MqttStatusEvent
import com.ui.unifi.play.utility.ParserHelper
import java.lang.reflect.Type
import java.nio.ByteBuffer
import logging.AppLogger

/**
 * Turns a binme message a speaker publishes (header `{id,type,timestamp,name}` and a JSON body)
 * into the [MqttStatusEvent] its name stands for; null for names without an event or on a parse
 * error.
 */
class BinmeMqttParser {

    fun parse(deviceId: String, payload: ByteArray): MqttStatusEvent? {
        return try {
            // Part 0 must be the header; if readParts yields no parts, the index throws and the
            // catch returns null.
            val parts = BinmeMessageHelper.readParts(ByteBuffer.wrap(payload))
            // A header that parses to JSON null ends the parse with null and no log line.
            val header = ParserHelper.moshi.adapter(MqttSubscribeHeader::class.java)
                .fromJson(String(parts[0], Charsets.UTF_8)) ?: return null
            // A missing body is read as an empty JSON object; the alarm and quiet-hour bodies
            // expect a JSON array, so for them this ends in the catch.
            val body = parts.getOrNull(1)?.let { String(it, Charsets.UTF_8) } ?: "{}"
            toEvent(deviceId, header.name, body)
        } catch (e: Exception) {
            AppLogger.error(e, "BinmeMqttParser: cannot parse message from $deviceId")
            null
        }
    }

    /**
     * Names must equal a constant exactly; an unknown name returns null with no log line, unlike a
     * parse error. For example, the name MQTT_STATUS_ALARMS with body "[]" yields Alarms holding
     * an empty list.
     */
    private fun toEvent(deviceId: String, name: String, body: String): MqttStatusEvent? = when (name) {
        MQTT_STATUS_ONLINE -> MqttStatusEvent.Online(deviceId, read(MqttOnlineBody::class.java, body))
        MQTT_STATUS_INFO -> MqttStatusEvent.Info(deviceId, read(MqttInfoBody::class.java, body))
        MQTT_STATUS_EXTRA_INFO -> MqttStatusEvent.ExtraInfo(deviceId, read(MqttExtraInfo::class.java, body))
        MQTT_STATUS_METADATA -> MqttStatusEvent.Metadata(deviceId, read(MqttMetadataBody::class.java, body))
        MQTT_STATUS_GROUPS -> MqttStatusEvent.Groups(deviceId, read(MqttGroupsBody::class.java, body))
        MQTT_STATUS_EQUALIZER -> MqttStatusEvent.Equalizer(deviceId, read(MqttEqualizerBody::class.java, body))
        MQTT_STATUS_SUB_AUDIO -> MqttStatusEvent.SubAudio(deviceId, read(MqttSubAudio::class.java, body))
        MQTT_STATUS_ALARMS -> MqttStatusEvent.Alarms(deviceId, read(listOf(MqttAlarm::class.java), body))
        MQTT_STATUS_QUIET_HOURS -> MqttStatusEvent.Quiets(deviceId, read(listOf(MqttQuiet::class.java), body))
        MQTT_STATUS_VERIFY_ADMIN_PIN -> MqttStatusEvent.AdminLock(deviceId, read(MqttPinChecked::class.java, body))
        MQTT_STATUS_AP_SCAN_RESULT -> MqttStatusEvent.ApScanResult(deviceId, read(MqttApScanResult::class.java, body))
        MQTT_STATUS_APP_MIN_VERSION -> MqttStatusEvent.MinAppVersion(deviceId, read(MqttMinAppVersion::class.java, body))
        MQTT_STATUS_SUPPORT_FILE -> MqttStatusEvent.SupportFile(deviceId, read(MqttSupportFileResult::class.java, body))
        // Pairing is the only case whose body is passed on as raw text, so any body, even
        // malformed JSON, yields an event.
        MQTT_ACTION_PAIR_SOUNDTRACK -> MqttStatusEvent.PairSoundtrack(deviceId, body)
        else -> null
    }

    /**
     * Moshi needs a parameterized List type, since a class literal carries no element type; this
     * private helper shadows Kotlin's listOf inside the class.
     */
    private fun listOf(element: Type): Type = Types.newParameterizedType(List::class.java, element)

    /**
     * T comes from the event constructor's parameter, so the result is an unchecked cast; a body
     * of JSON null makes the adapter return null, which becomes an IllegalArgumentException caught
     * by parse.
     */
    private fun <T> read(type: Type, body: String): T =
        ParserHelper.moshi.adapter<T>(type).fromJson(body) ?: throw IllegalArgumentException("empty body")
}
