/*
 * Holds the name field for the rename-space screen in a PresetState. The field is seeded from the
 * "spaceName" navigation argument. A collection tied to viewModelScope keeps that state's
 * presetNames equal to the space names the repository emits, and it stops when the ViewModel is
 * cleared. spaceNameFlow is the read-only view of the same state.
 */
package com.ui.unifi.play.space.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import state.PresetState

class RenameSpaceViewModel(
    savedStateHandle: SavedStateHandle,
    private val externalScope: CoroutineScope,
    presetRepository: ConsoleRepository,
    internal val spaceRepository: ConsoleRepository
) : ViewModel() {

    private val spaceNameState: MutableStateFlow<PresetState>

    /** The app's scope: a rename launched in it goes on after the screen is left. */
    val scope: CoroutineScope get() = externalScope

    val spaceNameFlow: StateFlow<PresetState>

    init {
        // The ViewModel cannot be built without this argument; construction fails with
        // IllegalStateException.
        val spaceName: String = savedStateHandle["spaceName"] ?: throw IllegalStateException("There is no param `spaceName` in the stateHandle.")
        // The name list starts empty and stays empty until the repository emits for the first
        // time.
        spaceNameState = MutableStateFlow(PresetState(32, spaceName, emptySet()))
        spaceNameFlow = spaceNameState.asStateFlow()

        // A null list from the repository becomes empty, which clears presetNames rather than
        // keeping the previous names.
        presetRepository.getAllSpaceNameFlow()
            .map { it.orEmpty().map { presetName -> presetName.spaceName } }
            .onEach { spaceNameState.update { s -> s.copy(presetNames = it) } }
            .launchIn(viewModelScope)
    }
}
