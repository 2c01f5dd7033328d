package com.ui.unifi.play.binme.data.mqtt

import q9.StringUtils2

enum class VolumeType(val type: String) {
    STREAMING("streaming"),
    SPEAKERS("speakers"),
    LINE_IN("lineIn"),
    WAV("wav");

    companion object {
        fun getType(type: String? = null) : VolumeType {
            // If no entry matches, STREAMING is returned.
            return entries.find { StringUtils2.toggleN(it.type, type) } ?: STREAMING
        }
    }
}
