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
import landing.SpaceNameUiState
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
    private val consoleRepository: ConsoleRepository,
    private val networkManager: NetworkManager,
    private val allSpaceNameUseCase: SpaceNameUseCase
) : MqttAwareViewModel(application), GroupScreenState {
    private val _uiState = MutableStateFlow(SpaceNameUiState())
    val uiState = _uiState.asStateFlow()


    /**
     * A missing "consoleId" entry gives an empty id rather than null, so onReady always passes a
     * non-null String to the repository.
     */
    private val consoleId: String = savedStateHandle["consoleId"] ?: ""


    init {
        AppLogger.info("init: consoleId=$consoleId")
        // filterNotNull drops null values, so the collector only sees emissions once space names
        // exist.
        allSpaceNameUseCase.consoleRepository.getAllSpaceNameFlow().filterNotNull().onEach {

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
        }.launchIn(viewModelScope)
    }

}
