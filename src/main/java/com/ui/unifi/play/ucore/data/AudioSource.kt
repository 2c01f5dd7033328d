/*
 * Maps a source name to streaming, speaker or line-in input with display text, defaulting to
 * STREAMING.
 */
package com.ui.unifi.play.ucore.data

import com.ui.unifi.play.R

import logging.AppLogger

import androidx.annotation.StringRes

enum class AudioSource(val type: String, val infoName: String, @StringRes val textRes: Int) {
    STREAMING("streaming", "streaming", R.string.source_streaming),
    SPEAKERS("speakers", "speakers", R.string.source_speakers),
    LINEIN("lineIn", "lineIn", R.string.source_line_in);

    companion object {
        fun getSource(source: String?): AudioSource? {
            val audioSource = entries.firstOrNull {
                // Compares infoName, not type: "lineIn" gives LINEIN, while "linein" logs an error
                // and falls back to STREAMING.
                it.infoName == source
            }

            if (audioSource == null) {
                AppLogger.error("Unhandled source: $source, please add it to AudioSource")
            }

            return audioSource ?: STREAMING
        }

        /**
         * Null or unknown sources count as streaming because getSource falls back to STREAMING.
         */
        fun isStreamingSource(source: String?): Boolean = getSource(source) == STREAMING
    }
}
