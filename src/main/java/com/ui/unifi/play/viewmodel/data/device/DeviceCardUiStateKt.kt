/*
 * Derives a device card's description text, icon resource and status indicator color from its
 * state, and sorts lists of cards. Each getter is a chain of `when` checks, and the first matching
 * check wins. Description and icon check alarm, quiet hour and new device before connection state
 * and audio source. Only the description and the color look at `needToUpdateNetwork`. The color
 * looks only at that flag and the connection state.
 */
package com.ui.unifi.play.viewmodel.data.device

import android.content.Context

import androidx.compose.runtime.Composable

import androidx.compose.ui.graphics.Color
import app.palette.ColorPalettes
import app.palette.color6
import app.palette.color8

import com.ui.unifi.play.R
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.viewmodel.data.DeviceStateType

/**
 * Example: with `needToUpdateNetwork` set, the MAC is returned even if an alarm is active. A null
 * MAC gives an empty string, both here and for a new device.
 */
fun DeviceCardUiState.getDescription(context: Context): String =
    when {
        needToUpdateNetwork -> mac ?: ""
        alarm != null -> alarm.name
        activeQuietHour != null -> context.getString(R.string.txt_it_s_quiet_time)
        isNewDevice() -> mac ?: ""
        else ->
            when (deviceStateType) {
                DeviceStateType.DEVICE_STATE_TYPE_OFFLINE,
                DeviceStateType.DEVICE_STATE_TYPE_LOCATING,
                DeviceStateType.DEVICE_STATE_TYPE_REBOOTING,
                DeviceStateType.DEVICE_STATE_TYPE_UPDATING,
                -> deviceStateType.displayName
                else ->
                    when (source) {
                        // Streaming falls back to the "unknown" string when no audio stream is
                        // set, and other sources use their own text resource.
                        AudioSource.STREAMING -> audioStream?.title ?: context.getString(R.string.unknown)
                        else -> context.getString(source.textRes)
                    }
            }
    }

/**
 * Offline, locating, rebooting and updating states share the new-device icon.
 */
fun DeviceCardUiState.getIconRes(): Int =
    when {
        alarm != null -> R.drawable.ic_alarm
        activeQuietHour != null -> R.drawable.ic_quiet_time
        isNewDevice() -> R.drawable.ic_new
        else ->
            when (deviceStateType) {
                DeviceStateType.DEVICE_STATE_TYPE_OFFLINE,
                DeviceStateType.DEVICE_STATE_TYPE_LOCATING,
                DeviceStateType.DEVICE_STATE_TYPE_REBOOTING,
                DeviceStateType.DEVICE_STATE_TYPE_UPDATING,
                -> R.drawable.ic_new
                else ->
                    when (source) {
                        AudioSource.STREAMING -> R.drawable.ic_music
                        AudioSource.LINEIN -> R.drawable.ic_linein
                        AudioSource.SPEAKERS -> R.drawable.ic_speaker
                    }
            }
    }

/**
 * Needs a composable context because it reads the palette colors; rebooting, updating and any
 * other state share deep orange with a pending network update.
 */
@Composable
fun DeviceCardUiState.getIndicatorColor(): Color =
    when {
        needToUpdateNetwork -> ColorPalettes.deepOrangePalette.color6
        else ->
            when (deviceStateType) {
                DeviceStateType.DEVICE_STATE_TYPE_OFFLINE -> ColorPalettes.neutralPalette12.color8
                DeviceStateType.DEVICE_STATE_TYPE_ONLINE -> ColorPalettes.indigoPalette.color6
                DeviceStateType.DEVICE_STATE_TYPE_LOCATING -> ColorPalettes.pinkPalette.color6
                else -> ColorPalettes.deepOrangePalette.color6
            }
    }

// Devices with a stream come first, then ordered by stream title, then by device title.
fun List<DeviceCardUiState>.sortByDeviceOrder(): List<DeviceCardUiState> {
    // Maps a present stream to 0 and a missing one to 1, so streaming devices sort first.
    val presenceComparator =
        Comparator<DeviceCardUiState> { lhs, rhs ->
            compareValues(
                if (lhs.audioStream != null) 0 else 1,
                if (rhs.audioStream != null) 0 else 1,
            )
        }

    val streamComparator =
        Comparator<DeviceCardUiState> { lhs, rhs ->
            val stateResult = presenceComparator.compare(lhs, rhs)
            when {
                // Stream titles are compared only when presence ties; for two devices without a
                // stream both titles are null and compare equal.
                stateResult != 0 -> stateResult
                else ->
                    compareValues(
                        lhs.audioStream
                            ?.title,
                        rhs.audioStream?.title,
                    )
            }
        }

    // Example: A (no stream, "Kitchen"), B (stream "Jazz", "Den"), C (stream "Ambient", "Office")
    // sort as C, B, A; the result is a new list.
    return sortedWith(
        Comparator<DeviceCardUiState> { lhs, rhs ->
            val deviceTypeResult = streamComparator.compare(lhs, rhs)
            when {
                deviceTypeResult != 0 -> deviceTypeResult
                else -> compareValues(lhs.title, rhs.title)
            }
        },
    )
}
