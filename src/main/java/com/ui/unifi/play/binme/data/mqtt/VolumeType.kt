/*
 * Maps volume type strings to entries ignoring case, so "LINEIN" gives LINE_IN. Null or unknown
 * strings fall back to STREAMING.
 */
package com.ui.unifi.play.binme.data.mqtt

enum class VolumeType(val type: String) {
    STREAMING("streaming"),
    SPEAKERS("speakers"),
    LINE_IN("lineIn"),
    WAV("wav");

    companion object {
        fun getType(type: String? = null) : VolumeType {
            return entries.find { it.type.equals(type, ignoreCase = true) } ?: STREAMING
        }
    }
}
