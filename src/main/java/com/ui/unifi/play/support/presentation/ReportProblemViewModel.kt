package com.ui.unifi.play.support.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.support3.ReportProblemUiState
import repository.Repository
import app.remote.EncryptedStorage

class ReportProblemViewModel(
    private val playStorage: EncryptedStorage,
    private val reportRepository: Repository,
    private val logger: Logger,
    private val diagnosticsRepository: Repository,
    private val settingsRepository: Repository
) : ViewModel() {

    /**
     * Starts as ReportProblemUiState(null, false, null); only this class writes it, and outside
     * code sees the read-only state below.
     */
    private val mutableState = MutableStateFlow(ReportProblemUiState(null, false, null))
    val state = mutableState.asStateFlow()

    /**
     * One buffered slot with DROP_OLDEST means emitting never suspends. A lagging collector loses
     * the older pending event. With no collector at all, events are lost because there is no
     * replay.
     */
    private val eventChannel = MutableSharedFlow<ReportProblemEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = eventChannel.asSharedFlow()

    init {
        viewModelScope.launch {
        }
    }

    private var job: Job? = null

}
