/*
 * Produces the UI state for the Wi-Fi password screen. The network name comes from the "ssid"
 * navigation argument when one is present, and otherwise follows the repository's current Wi-Fi
 * state. isSsidUserSelected records which of the two sources was used.
 */
package com.ui.unifi.play.setup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.compat.WifiRepositoryHolder
import app.setup.ui.WirelessSetupUiState
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class WirelessSetupPasswordInputViewModel(
    savedStateHandle: SavedStateHandle,
    wifiRepositoryHolder: WifiRepositoryHolder,
) : ViewModel() {

    /**
     * A blank argument counts as absent, so the screen follows the current Wi-Fi instead. For
     * example, "%22Home%20Net%22" decodes to "\"Home Net\"", and stripQuotes then leaves "Home
     * Net".
     */
    internal val ssid = savedStateHandle.get<String>("ssid")
        ?.takeIf { it.isNotBlank() }
        ?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.toString()) }
        ?.stripQuotes()

    private val wifiRepository = wifiRepositoryHolder.wifiRepository

    /**
     * The initial value repeats the mapping on the repository's current value, so collectors see a
     * name before the flow first emits. WhileSubscribed(5000) keeps the upstream running for 5 s
     * after the last collector leaves.
     */
    val uiState = (
        // 指定了SSID时固定使用该SSID,否则跟随当前Wi-Fi
        if (ssid != null) flowOf(ssid)
        else wifiRepository.state.asStateFlow().map { it?.ssid?.stripQuotes() ?: "" }
        )
        .map { WirelessSetupUiState(ssid = it, isSsidUserSelected = ssid != null) }
        // Flow转StateFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = WirelessSetupUiState(
                ssid = ssid ?: wifiRepository.state.value?.ssid?.stripQuotes() ?: "",
                isSsidUserSelected = ssid != null,
            )
        )

    companion object {

        internal fun String.stripQuotes(): String {
            // This removes every double quote, not only those at the ends: "\"a\"b\"" becomes
            // "ab".
            return replace("\"", "")
        }
    }
}
