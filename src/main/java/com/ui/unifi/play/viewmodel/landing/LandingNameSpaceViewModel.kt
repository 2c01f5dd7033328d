package com.ui.unifi.play.viewmodel.landing

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.console.tasks.GroupScreenState
import app.console.tasks.MqttAwareViewModel
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.utility.NetworkManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import landing.SpaceNameCollector
import landing.SpaceNameSaver
import landing.SpaceNameUiState
import kotlinx.coroutines.flow.update
import usecase.SpaceNameUseCase

/**
 * Landing Name Space ViewModel
 *
 * Holds the space name state for the console given in the saved state.
 */
class LandingNameSpaceViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val spaceNameUseCase: SpaceNameUseCase,
    internal val consoleRepository: ConsoleRepository,
    internal val networkManager: NetworkManager,
    private val allSpaceNameUseCase: SpaceNameUseCase
) : MqttAwareViewModel(application), GroupScreenState {
    private val _uiState = MutableStateFlow(SpaceNameUiState())
    val uiState = _uiState.asStateFlow()
    internal val uiStateFlow: MutableStateFlow<SpaceNameUiState> get() = _uiState


    /**
     * A missing "consoleId" entry gives an empty id rather than null, so onReady always passes a
     * non-null String to the repository.
     */
    internal val consoleId: String = savedStateHandle["consoleId"] ?: ""


    init {
        AppLogger.info("init: consoleId=$consoleId")
        // filterNotNull drops null values, so the collector only sees emissions once space names
        // exist.
        allSpaceNameUseCase.consoleRepository.getAllSpaceNameFlow().filterNotNull().onEach { spaces ->
            // The names already taken, so the screen can refuse a duplicate.
            _uiState.update { it.copy(spaceNames = spaces.map { space -> space.spaceName }.toSet()) }
        }.launchIn(viewModelScope)
    }



    override fun onConnectFailed() {
    }

    override fun onDisconnected() {
    }


    override fun onReady() {
        AppLogger.info("onReady: getSpaceNameUseCase")
        // Each onReady call starts a new collector in viewModelScope, and all of them stop when
        // the ViewModel is cleared.
        spaceNameUseCase.consoleRepository.getAndCacheSpaceNameFlow(consoleId).onEach {
            SpaceNameCollector(this).collect(it)
        }.launchIn(viewModelScope)
    }

    /**
     * The name typed so far; with no console id the state is left as is.
     */
    fun updateSpaceName(newSpaceName: String) {
        AppLogger.logger.debug("updateSpaceName: consoleId=$consoleId, newSpaceName=$newSpaceName")
        if (consoleId.isNotEmpty()) _uiState.update { it.copy(consoleId = consoleId, spaceName = newSpaceName) }
    }

    /**
     * Saves the typed name (a new standalone space, or the console's space renamed).
     */
    fun save() = launchInScope { SpaceNameSaver(this@LandingNameSpaceViewModel).save() }
}
