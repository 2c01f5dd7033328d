package com.ui.unifi.play.utility

/**
 * State of one MQTT connection to a speaker.
 */
sealed interface ConnectionState {
    data object Initial : ConnectionState
    data object Connected : ConnectionState
    data object Disconnected : ConnectionState
    data class Error(val throwable: Throwable?) : ConnectionState
}
