/*
 * Represents a device status payload read from JSON with Moshi and turns it into the app's Info
 * model. The @Json names map snake_case keys onto the properties. Constructor defaults cover
 * values that are not supplied. toInfo then adds a second layer of fallbacks for the nullable
 * fields and turns raw strings into typed values.
 */
package com.ui.unifi.play.binme.data.mqtt

import com.squareup.moshi.Json as JsonName
import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.Info
import device.sync.SoundtrackPairingStatus as QuietDayItem

/**
 * Only locating, volume and streamPlaying lack defaults, so every payload has to carry them. The
 * defaults differ in kind. source, newFirmwareVersion and hostingGroup are nullable but default to
 * a non-null value, so an explicit null stays null. locked and subwoofer default to false, while
 * many other nullable fields default to null and are only resolved in toInfo.
 */
data class MqttInfoBody(
    val locating: Boolean,
    val volume: Int,
    @JsonName(name = "vol_limit") val volumeLimit : Int? = null,
    val source: String? = AudioSource.STREAMING.infoName,
    val deviceName: String = "",
    @JsonName(name = "stream_playing") val streamPlaying: Boolean,
    val service: String = "",
    @JsonName(name = "app_group_status") val appGroupStatus: String? = null,
    @JsonName(name = "active_group") val activeGroup: String? = null,
    @JsonName(name = "upgrade_status") val upgradeStatus: String? = null,
    @JsonName(name = "add_to_home") val addedToAppleHome: Boolean = false,
    @JsonName(name = "add_to_home_group") val addedToAppleHomeGroup: Boolean = false,
    @JsonName(name = "new_fw") val newFirmwareVersion: String? = "",
    @JsonName(name = "hosting_group") val hostingGroup: String? = "",
    val balance: Int = 0,
    val channels: Int? = null,
    val loudness: Boolean = true,
    val overheat: Boolean = false,
    @JsonName(name = "max_volume") val maxVolume: Int = 100,
    @JsonName(name = "screen_brightness") val screenBrightness: Int? = null,
    @JsonName(name = "screen_color") val screenColor: String? = null,
    @JsonName(name = "led_brightness") val ledBrightness: Int? = null,
    @JsonName(name = "led_color") val ledColor: String? = null,
    @JsonName(name = "sync_devices") val syncDevices: Boolean? = null,
    @JsonName(name = "persistent_dashboard") val persistentDashboard: Boolean? = null,
    @JsonName(name = "alarm_testing_name") val testingAlarmName: String? = null,
    @JsonName(name = "active_alarm") val activeAlarm: String? = null,
    @JsonName(name = "temp_volume") val tempVolume: Int? = null,
    @JsonName(name = "active_quiet_hour") val activeQuietHour: String? = null,
    @JsonName(name = "wind_down") val windDown: Boolean = false,
    @JsonName(name = "eq_enable") val equalizerEnabled: Boolean? = null,
    val locked: Boolean? = false,
    val subwoofer: Boolean? = false,
    @JsonName(name = "soundtrack_paired") val soundtrackPaired: String? = null,
    @JsonName(name = "soundtrack_paired_zone") val soundtrackPairedZone: String? = null,
) {

    // toInfo is an extension declared inside the companion object, so callers outside the class
    // must have it in scope, for example by importing MqttInfoBody.Companion.toInfo.
    companion object {
        /**
         * Most fields are copied through unchanged. The space field is always set to "UniFi Play",
         * whatever the payload holds.
         */
        fun MqttInfoBody.toInfo() : Info {
            return with(this){
                // A blank deviceName, such as "  ", becomes "PowerAmp". A null brightness becomes
                // 80, and a null LED or screen colour becomes "0000FF". Null syncDevices and
                // equalizerEnabled become true. isTestingAlarm is true only for a non-empty alarm
                // name, so both null and "" give false. soundtrackPaired must match exactly:
                // "paired" gives PAIRED, while "Paired", null or any other text gives UNKNOWN.
                Info(
                    locating= locating,
                    volume= volume,
                    volumeLimit = volumeLimit,
                    source= source,
                    service= service,
                    groupServiceConnectionStatus= appGroupStatus,
                    streamPlaying= streamPlaying,
                    deviceName= if(deviceName.isBlank()){ "PowerAmp" }else{deviceName},
                    space= "UniFi Play",
                    upgradeStatus = UpgradeStatus.getStatus(upgradeStatus),
                    addedToAppleHome= addedToAppleHome,
                    addedToAppleHomeGroup= addedToAppleHomeGroup,
                    newFirmwareVersion= newFirmwareVersion,
                    hostingGroupId= hostingGroup,
                    balance= balance,
                    channels= AudioChannel.getChannel(channels),
                    loudness= loudness,
                    activeGroup= activeGroup,
                    overheat= overheat,
                    maxVolume= maxVolume,
                    screenBrightness= screenBrightness ?: 80,
                    ledBrightness = ledBrightness ?: 80,
                    ledColor = ledColor ?: "0000FF",
                    screenColor = screenColor ?: "0000FF",
                    syncDevices = syncDevices ?: true,
                    persistentDashboard = persistentDashboard ?: false,
                    isTestingAlarm = !testingAlarmName.isNullOrEmpty(),
                    activeAlarm = activeAlarm,
                    tempVolume = tempVolume,
                    activeQuietHour = activeQuietHour,
                    windDown = windDown,
                    equalizerEnabled = equalizerEnabled ?: true,
                    locked = locked ?: false,
                    subwoofer = subwoofer,
                    soundtrackPairingStatus = when(soundtrackPaired){
                        "pairing" -> QuietDayItem.PAIRING
                        "unpair" -> QuietDayItem.UNPAIRED
                        "paired" -> QuietDayItem.PAIRED
                        else -> QuietDayItem.UNKNOWN
                    },
                    soundtrackPairedZone = soundtrackPairedZone
                )
            }
        }
    }
}
