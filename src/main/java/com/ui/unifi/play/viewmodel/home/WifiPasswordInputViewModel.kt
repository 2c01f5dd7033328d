/*
 * Backs the Wi-Fi password screen. The SSID from the navigation arguments is URL-decoded once into
 * a state that never changes afterwards. Submitting hands the SSID and password to applyApSettings
 * of passwordDecryptor in viewModelScope and reports back through a callback.
 */
package com.ui.unifi.play.viewmodel.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.home.actions.WifiPasswordInputUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.support.SharedTaskHolder
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class WifiPasswordInputViewModel (
    savedStateHandle: SavedStateHandle,
    val passwordDecryptor: SharedTaskHolder
) : ViewModel() {
    /**
     * Wrapped at once with asStateFlow and no mutable reference is kept, so this value stays fixed
     * for the view model's life.
     */
    val ssidState: StateFlow<WifiPasswordInputUiState> =
        MutableStateFlow(
            WifiPasswordInputUiState(
                URLDecoder.decode(
                    (savedStateHandle["ssid"] as String?) ?: "<unknown ssid>",
                    StandardCharsets.UTF_8.toString()
                )
            )
        ).asStateFlow()

    /** Sends [ssid] and [password] to the speakers; [onResult] gets whether that went out, or why not. */
    fun SubmitSetupSsidAndPassword(ssid: String, password: String, onResult: (Boolean, Throwable?) -> Unit) {
        viewModelScope.launch {
            // runCatching turns any thrown error into false plus that exception for the callback.
            // Success gives true and null.
            val result = runCatching { passwordDecryptor.applyApSettings(ssid, password) }
            onResult(result.isSuccess, result.exceptionOrNull())
        }
    }
}
