/*
 * Presents the space names from the console repository together with a scanning flag. While the
 * owner is started, device discovery results clear that flag and store their distinct space names
 * in spaceNames. Every new spaceNames value calls refreshDevices on the discovery repository.
 * uiState combines only the scanning flag with the console's names, so spaceNames from discovery
 * does not appear in it.
 */
package com.ui.unifi.play.discovery.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.compat.WifiRepositoryHolder
import app.discovery.SpaceDiscoveryUiState

class SpaceDiscoveryViewModel(
    consoleRepository: ConsoleRepository,
    private val discoveryRepository: WifiRepositoryHolder
) : ViewModel(), DefaultLifecycleObserver {

    private var pollJob: Job? = null

    private var collectJob: Job? = null

    /**
     * This starts as null. Since a StateFlow emits its current value, the collector in init calls
     * refreshDevices once at construction. After that it is called only when the list actually
     * changes, because equal values are conflated.
     */
    private val spaceNames = MutableStateFlow<List<String>?>(null)

    /**
     * This starts true and turns false on the first discovery emission. Nothing shown sets it back
     * to true.
     */
    private val scanning = MutableStateFlow(true)
    val uiState: StateFlow<SpaceDiscoveryUiState>

    init {
        val allSpaceNames = consoleRepository.getAllSpaceNameFlow().distinctUntilChanged()
        spaceNames.onEach {
            discoveryRepository.refreshDevices()
        }.launchIn(viewModelScope)
        // With WhileSubscribed(5000), the combination keeps running for 5 seconds after the last
        // subscriber leaves. distinct turns a list like ["A","B","A"] into ["A","B"].
        uiState = combine(
            scanning,
            allSpaceNames
        ) { isScanning, names ->
            SpaceDiscoveryUiState(
                isScanning = isScanning,
                spaceNames = names.distinct()
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            SpaceDiscoveryUiState(
                isScanning = true,
                spaceNames = emptyList()
            )
        )
    }

    override fun onStart(owner: LifecycleOwner) {
        // Collect discovery results while the screen is started
        collectJob = discoveryRepository.scanner.devices.asStateFlow().onEach { devices ->
            scanning.value = false
            // A null device list sets spaceNames back to null but still clears scanning.
            spaceNames.value = devices?.map { space -> space.spaceName }?.distinct()
        }.launchIn(viewModelScope)
    }

    /**
     * Cancelling leaves scanning and spaceNames at their last values until the next onStart.
     */
    override fun onStop(owner: LifecycleOwner) {
        // Stop collecting discovery results
        collectJob?.cancel()
    }
}
