/*
 * Maps a profile type string to a sound profile with display text and an icon, falling back to
 * MUSIC for unknown strings.
 */
package com.ui.unifi.play.ucore.data

import com.ui.unifi.play.R

import logging.AppLogger

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class AudioProfile(
    val type: String,
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int,
) {
    CUSTOM("custom", R.string.audio_profile_custom, R.drawable.uds_dot_3),
    MUSIC("music", R.string.audio_profile_music, R.drawable.uds_music),
    MOVIE("movie", R.string.audio_profile_movie, R.drawable.uds_tv),
    NIGHT("night", R.string.audio_profile_night, R.drawable.uds_moon),
    OFF("off", R.string.audio_profile_off, R.drawable.uds_pause_circle);

    companion object {
        fun getAudioProfile(profile: String?): AudioProfile? {
            val audioProfile = entries.firstOrNull {
                // Matching is exact and case-sensitive: "night" gives NIGHT, but "Night" or null
                // logs an error.
                it.type == profile
            }

            if (audioProfile == null) {
                AppLogger.error("Unhandled profile: $profile, please add it to AudioProfile")
            }

            // Unmatched input yields MUSIC, so the result is never null despite the nullable
            // return type.
            return audioProfile ?: MUSIC
        }
    }
}
