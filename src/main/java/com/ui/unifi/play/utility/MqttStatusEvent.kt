/*
 * Represents MQTT status messages for a device as a closed set of typed events, each pairing the
 * device id with a parsed payload. Because the interface is sealed, a `when` over an event can be
 * exhaustive, and the compiler flags every such `when` once a new subtype is added here. As data
 * classes, two events of the same subtype compare equal when their deviceId and body are equal.
 */
package com.ui.unifi.play.utility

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
import com.ui.unifi.play.binme.data.mqtt.MqttSupportFileResult
import com.ui.unifi.play.device.data.remote.MqttMinAppVersion
import com.ui.unifi.play.equalizer.data.MqttEqualizerBody

sealed interface MqttStatusEvent {
    /**
     * Declared on the interface so consumers can filter or route by device without first matching
     * the subtype.
     */
    val deviceId: String

    data class Info(override val deviceId: String, val body: MqttInfoBody) : MqttStatusEvent
    /**
     * Alarms and Quiets carry lists, so an event may hold an empty list rather than no event.
     */
    data class Alarms(override val deviceId: String, val body: List<MqttAlarm>) : MqttStatusEvent
    data class ExtraInfo(override val deviceId: String, val body: MqttExtraInfo) : MqttStatusEvent
    data class Metadata(override val deviceId: String, val body: MqttMetadataBody) : MqttStatusEvent
    data class Groups(override val deviceId: String, val body: MqttGroupsBody) : MqttStatusEvent
    data class Online(override val deviceId: String, val body: MqttOnlineBody) : MqttStatusEvent
    data class Equalizer(override val deviceId: String, val body: MqttEqualizerBody) : MqttStatusEvent
    data class SubAudio(override val deviceId: String, val body: MqttSubAudio) : MqttStatusEvent
    data class Quiets(override val deviceId: String, val body: List<MqttQuiet>) : MqttStatusEvent
    data class AdminLock(override val deviceId: String, val body: MqttPinChecked) : MqttStatusEvent
    data class ApScanResult(override val deviceId: String, val body: MqttApScanResult) : MqttStatusEvent
    data class MinAppVersion(override val deviceId: String, val body: MqttMinAppVersion) : MqttStatusEvent
    data class SupportFile(override val deviceId: String, val body: MqttSupportFileResult) : MqttStatusEvent
    /**
     * Unlike the other subtypes, the payload stays a plain String, so any parsing is up to the
     * consumer.
     */
    data class PairSoundtrack(override val deviceId: String, val body: String) : MqttStatusEvent
}
