/*
 * Holds the network form's observable values: SSID and password start empty and mode starts at
 * WPAx. SSID and password change through the setters, while mode is assigned directly.
 */
package app.alarm.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class SettingsState {
    val ssid = mutableStateOf("")
    val mode: MutableState<AudioState> = mutableStateOf(AudioState.WPAx)
    val password: MutableState<String> = mutableStateOf("")
    fun setSsid(newSsid: String) {
        this.ssid.value = newSsid
    }

    fun setPassword(newPassword: String) {
        this.password.value = newPassword
    }
}
