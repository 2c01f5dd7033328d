package com.ui.unifi.play.viewmodel.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
    val ssidState: StateFlow<WifiPasswordInputUiState> =
        MutableStateFlow(
            WifiPasswordInputUiState(
                URLDecoder.decode(
                    (savedStateHandle["ssid"] as String?) ?: "<unknown ssid>",
                    StandardCharsets.UTF_8.toString()
                )
            )
        ).asStateFlow()
}
