/*
 * Maps an integer channel code to a stereo or mono setting with a display string.
 */
package com.ui.unifi.play.ucore.data

import com.ui.unifi.play.R

import logging.AppLogger

import androidx.annotation.StringRes

enum class AudioChannel(@StringRes val textRes: Int) {
    STEREO(R.string.audio_stereo),
    MONO(R.string.audio_mono);

    companion object {
        fun getChannel(channel: Int?): AudioChannel? {
            val audioChannel = entries.firstOrNull {
                // Matches by declaration order, so 0 gives STEREO and 1 gives MONO, while null or
                // 2 logs an error and yields null.
                it.ordinal == channel
            }

            if (audioChannel == null) {
                AppLogger.error("Unhandled channel: $channel, please add it to AudioChannel")
            }

            return audioChannel
        }
    }
}
