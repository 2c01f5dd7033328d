/*
 * Holds what one device card shows, from identity and network state to audio, volume, alarm and
 * update status, with defaults for values not yet known.
 */
package com.ui.unifi.play.viewmodel.data.device

import app.alarm.Alarm
import app.audio2.AudioStream
import app.volume.Device2
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import model.DeviceModel

data class DeviceCardUiState(
    val id: String,
    val title: String,
    val model: DeviceModel,
    val mac: String? = null,
    val version: String? = null,
    val deviceStateType: DeviceStateType,
    val source: AudioSource = AudioSource.STREAMING,
    val audioStream: AudioStream? = null,
    val volume: Device2,
    val isVolumeChanging: Boolean = false,
    val needToUpdateNetwork: Boolean = false,
    val alarm: Alarm? = null,
    val activeQuietHour: String?= null,
    val windDown: Boolean = false,
    val updateTimestamp: Long? = null,
    val updateAvailable: Boolean = false
) {
    /**
     * True only for a discovered device that reports a MAC and needs no network update, so a
     * discovered device with a null mac is not new.
     */
    fun isNewDevice(): Boolean =
        !needToUpdateNetwork && deviceStateType == DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED && mac != null
}
