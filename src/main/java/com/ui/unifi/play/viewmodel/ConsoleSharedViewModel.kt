/*
 * Keeps the shared state of the selected console and drives console switching and connection
 * handling. switchConsole launches a ConsoleSetupFlow whose states come back through
 * onConsoleConnectionState. Connection states from consoleUseCase.accessStateFlow also arrive at
 * handleConnectionResult. That method turns rejections into failures in selectedConsoleState,
 * hands access to ConnectedStateHandler and records a ready console. Background tasks are started
 * in the second init block and post into fetchStateHolder, uiState and the other flows held here.
 */
package com.ui.unifi.play.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.utility.ErrorMessage
import com.ui.unifi.play.viewmodel.data.FetchState
import app.connection.ConnectionAccess
import app.connection.CoroutineFactory
import app.connection.ConnectionIdle
import app.connection.ConnectionManager
import app.connection.ConnectionReady
import app.connection.ConnectionRejected
import app.connection.NotificationSingletons
import app.connection.UpdateRequired
import app.console.tasks.AllSpaceNamesCollector
import app.console.tasks.DiscoveredConsolesCollector
import app.console.tasks.ClearCachedConsoleData
import app.console.tasks.ConnectedStateHandler
import app.console.tasks.SharedConsoleRefreshTask
import app.console.tasks.ConsoleSetupFlow
import app.console.tasks.GroupScreenState
import app.console.tasks.MqttAwareViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import landing.ConsoleUiState
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import java.util.LinkedHashSet

class ConsoleSharedViewModel(
    application: Application,
    internal val consoleRepository: ConsoleRepository,
    val deviceRepositoryProvider: DeviceRepositoryProvider
) : MqttAwareViewModel(application) {

    var selectedConsoleId: String? = null
    var consoleName: String? = null
    val selectedConsoleState = MutableStateFlow<Result<Unit>?>(null)
    /**
     * A LinkedHashSet keeps registration order and drops a listener added twice, so each listener
     * is notified once per event, in the order it was added.
     */
    val listeners = LinkedHashSet<GroupScreenState>()

    val consoleEntityState = MutableStateFlow<ConsoleEntity?>(null)
    val systemStatusState = MutableStateFlow<Any?>(null)
    val systemStatus = systemStatusState.asStateFlow()

    init {
        consoleRepository.getCachedSystemStatusFlow()
    }

    /**
     * Starts at Loading. fetchStateHolder returns this same object, so either name reads and
     * writes one flow.
     */
    val _fetchStateHolder = MutableStateFlow<FetchState>(FetchState.Loading)
    val consoleUseCase = ConnectionManager.getInstance(consoleRepository, deviceRepositoryProvider)

    val uiState = MutableStateFlow<List<ConsoleUiState>>(emptyList())

    // --- Switching ---
    var selectionJob: Job? = null
    var pendingJob: Job? = null

    /**
     * Cancelling the previous selectionJob means a quick second switch from A to B stops A's setup
     * flow at its next suspension point, so only B's flow keeps posting states. The fetch state is
     * reset and listeners are told before the new flow starts.
     */
    fun switchConsole(targetConsoleId: String, consoleName: String) {
        selectionJob?.cancel()
        _fetchStateHolder.value = FetchState.Loading
        listeners.forEach { it.onSwitchStarted() }
        selectionJob = viewModelScope.launch {
            ConsoleSetupFlow(this@ConsoleSharedViewModel, targetConsoleId, consoleName).run()
        }
    }

    /**
     * Collects the discovery LAN packets; the flow never completes.
     */
    suspend fun collectDiscoveryLanPackets(): Nothing {
        // collect suspends for as long as the flow emits, and each packet list goes to
        // DiscoveredConsolesCollector, which is why the return type is Nothing.
        consoleRepository.discoveryLanPacketFlow.collect(DiscoveredConsolesCollector(this, 1))
    }

    /**
     * Reports a failed connection as an error, handles an established connection
     * and selects the console of a ready connection.
     */
    suspend fun handleConnectionResult(result: NotificationSingletons) {
        when (result) {
            is ConnectionRejected -> {
                listeners.forEach { it.onConnectFailed() }
                val consoleId = result.consoleId
                // A null reason and NO_ACCESS_WAY share the generic message. A reason not listed
                // here leaves selectedConsoleState as it was, because this when is used as a
                // statement.
                when (result.reason) {
                    null, CoroutineFactory.NO_ACCESS_WAY -> selectedConsoleState.value = Result.failure(
                        ErrorMessage.UndefineError("Can't connect to $consoleId. Something went wrong!")
                    )
                    CoroutineFactory.OFFLINE -> selectedConsoleState.value = Result.failure(
                        ErrorMessage.UndefineError("This console: $consoleId is offline")
                    )
                    CoroutineFactory.NOT_FOUND -> selectedConsoleState.value = Result.failure(
                        ErrorMessage.UndefineError("Connect $consoleId but cannot find this id in list")
                    )
                    CoroutineFactory.NO_PLAY_APP -> selectedConsoleState.value = Result.failure(
                        ErrorMessage.UndefineError("This controller: $consoleId is offline")
                    )
                }
            }
            is ConnectionAccess -> {
                // Runs in its own coroutine so handleConnectionResult returns at once and the
                // accessStateFlow collector is not held up while the handler works.
                viewModelScope.launch { ConnectedStateHandler(result, this@ConsoleSharedViewModel)() }
            }
            is ConnectionReady -> {
                // A ready connection updates three things together: the id kept here, the
                // repository's selection and the published entity.
                selectedConsoleId = result.consoleId
                consoleRepository.selectConsole(result.consoleId)
                consoleEntityState.value = result.entity
            }
            else -> {
            }
        }
    }

    /**
     * A state of the switch ConsoleSetupFlow runs: the target becomes the selected console, so
     * ConnectedStateHandler accepts its connection, and the state is handled like the shared ones.
     */
    suspend fun onConsoleConnectionState(consoleId: String, consoleName: String, state: NotificationSingletons) {
        selectedConsoleId = consoleId
        this.consoleName = consoleName
        handleConnectionResult(state)
    }

    /** The fetch state the console tasks post (Loading, DataFetched). */
    val fetchStateHolder get() = _fetchStateHolder

    /** Starts collecting the consoles found on the LAN; it never returns. */
    suspend fun observeDiscoveryPackets(): Nothing = collectDiscoveryLanPackets()

    /** Forgets the consoles found on the LAN, so a new search starts from an empty list. */
    fun resetConsoleDiscovery() {
        // Only the discovered list is cleared; the selected console and its state flows are left
        // untouched.
        uiState.value = emptyList()
    }

    override fun onCleared() {
        super.onCleared()
        consoleRepository.onCleared()
    }

    /**
     * This block sits after every property, so the launched tasks see them initialized.
     * viewModelScope dispatches immediately on the main thread, so a launched body can start
     * before init returns.
     */
    init {
        launchInScope { ClearCachedConsoleData(this@ConsoleSharedViewModel).run() }

        viewModelScope.launch { consoleUseCase.accessStateFlow.collect { handleConnectionResult(it) } }
        viewModelScope.launch { SharedConsoleRefreshTask(this@ConsoleSharedViewModel).run() }
        viewModelScope.launch { AllSpaceNamesCollector(this@ConsoleSharedViewModel).run() }
    }
}
