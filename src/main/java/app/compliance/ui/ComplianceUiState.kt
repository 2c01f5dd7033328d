package app.compliance.ui

import app.audio4.ItemList
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The models the user owns, one compliance tab each, in the order the devices were first seen.
 */
data class ComplianceUiState(val items: ItemList<String?>)

/**
 * Owned models of the controllable devices, without repeats. Stays subscribed 5 s after the last
 * collector leaves, so a configuration change does not restart it.
 */
fun complianceState(devices: Flow<List<DeviceEntity>>, scope: CoroutineScope): StateFlow<ComplianceUiState> =
    devices
        .map { list -> list.filter { it.state.isControllable() }.map { it.model.primaryModelCode }.toSet() }
        .distinctUntilChanged()
        .map { ComplianceUiState(it.toImmutableList()) }
        .stateIn(scope, SharingStarted.WhileSubscribed(5000L), ComplianceUiState(persistentListOf()))
