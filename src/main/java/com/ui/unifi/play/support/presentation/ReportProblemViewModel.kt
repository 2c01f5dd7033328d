/*
 * Drives a report-problem screen, holding UI state in a StateFlow and sending one-off
 * SupportFileResult events through a SharedFlow. On creation one coroutine runs
 * PurgeSupportFilesCoroutine and then LoadStateCoroutine, in that order. reportProblem sets the
 * preparing flag and gathers a file with LogCollector. It then stores the file as
 * SupportInformation, or clears the flag and emits a failure event.
 */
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
import logging.AppLogger as Logger
import app.reportproblem.ui.LoadStateCoroutine
import app.reportproblem.ui.PurgeSupportFilesCoroutine
import app.reportproblem.ui.SubmitReportCoroutine
import app.support2.LogCollector
import app.support3.CollectSupportFileFailure
import app.support3.ReportProblemUiState
import app.support3.SupportFileResult
import app.support3.SupportInformation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import repository.Repository
import app.remote.EncryptedStorage

class ReportProblemViewModel(
    private val playStorage: EncryptedStorage,
    val reportRepository: Repository,
    private val logger: Logger,
    val diagnosticsRepository: Repository,
    val settingsRepository: Repository
) : ViewModel() {

    internal val mutableState = MutableStateFlow(ReportProblemUiState(null, false, null))
    val state = mutableState.asStateFlow()

    /**
     * With one spare slot and DROP_OLDEST, emit never suspends, and a slow collector loses the
     * older of two pending events.
     */
    internal val eventChannel = MutableSharedFlow<SupportFileResult>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = eventChannel.asSharedFlow()

    init {
        // Both calls run in sequence in one coroutine, so the purge finishes before the state is
        // loaded.
        viewModelScope.launch {
            PurgeSupportFilesCoroutine(this@ReportProblemViewModel)()
            LoadStateCoroutine(this@ReportProblemViewModel)()
        }
    }

    /**
     * Holds the latest reportProblem launch so that repeat calls are ignored while it is active.
     */
    internal var job: Job? = null

    /**
     * Builds the support bundle (device logs, the app log and devices.json) and hands it to the
     * screen as supportInformation, which shares or e-mails it. One build at a time; a failure is
     * sent as CollectSupportFileFailure.
     */
    fun reportProblem() {
        if (job?.isActive == true) return
        job = viewModelScope.launch {
            // Clearing supportInformation here keeps an earlier bundle from showing while a new
            // one is built.
            mutableState.update { it.copy(isPreparingSupportInformation = true, supportInformation = null) }
            val deps = reportRepository.repository
            runCatching {
                val devices = reportRepository.devices()
                // Only collect runs on ioDispatcher. An exception from devices() or from collect
                // goes to onFailure.
                withContext(deps.ioDispatcher) { LogCollector(deps, devices).collect() }
            }.onSuccess { file ->
                mutableState.update { it.copy(isPreparingSupportInformation = false, supportInformation = SupportInformation(file)) }
            }.onFailure { error ->
                logger.error(error, "reportProblem(), failed to collect support files")
                mutableState.update { it.copy(isPreparingSupportInformation = false) }
                eventChannel.emit(CollectSupportFileFailure(error.toString()))
            }
        }
    }

    fun copyEmailToClipboard(email: String) {
        // There is no job guard here, so rapid calls each launch their own coroutine.
        viewModelScope.launch { SubmitReportCoroutine(this@ReportProblemViewModel, email)() }
    }

}
