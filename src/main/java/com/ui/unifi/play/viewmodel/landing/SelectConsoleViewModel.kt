/*
 * Builds the console picker's state by joining the account's consoles with their saved space names
 * and turning each console into a display row. loadConsoles starts one collection that marks the
 * state as fetching. It then waits for both a one-shot adapter call and the repository's console
 * flow, and writes either the rows or a fetch error into the UI state. The saved initialStatus
 * decides whether the first load runs at construction or the screen starts empty or in error.
 * onReady always triggers a fresh load.
 */
package com.ui.unifi.play.viewmodel.landing

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.console.tasks.GroupScreenState
import app.console.tasks.MqttAwareViewModel
import com.ui.unifi.play.navigation.Screen
import app.config.ComponentAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import logging.AppLogger
import app.remote.AccountConnectionHelper
import landing.ConsoleHeader
import landing.ConsoleSelectionUiState
import landing.ConsoleUiState
import com.ui.unifi.play.ucore.data.AccessType
import com.ui.unifi.play.ucore.data.ConsoleEntity
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import model.ModelLookup
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class SelectConsoleViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    componentAdapter: ComponentAdapter,
    accountConnectionHelper: AccountConnectionHelper
) : MqttAwareViewModel(application), GroupScreenState {

    private val _uiState = MutableStateFlow(ConsoleSelectionUiState())
    val uiState = _uiState.asStateFlow()

    fun loadConsoles() {
        // Cancelling the previous collection keeps a single writer of consoles and isFetching, so
        // repeated calls from init and onReady do not stack.
        job?.cancel()

        _uiState.update { state ->
            state.copy(
                isFetching = true,
                error = null
            )
        }

        // combine needs a value from both flows. apiClient emits even when listConsoles returns
        // null, so isFetching is cleared. Only the repository list is shown.
        job = combine(apiClient, consolesState) { consoleList, consoles ->
            consoles
        }
            .onEach {
                _uiState.update { state ->
                    state.copy(
                        consoles = it,
                        isFetching = false
                    )
                }
            }
            .catch {
                // Any exception upstream ends this collection after the error is written; only a
                // later loadConsoles call restarts it.
                _uiState.update { state ->
                    state.copy(
                        error = ConsoleHeader.FETCH_ERROR,
                        isFetching = false
                    )
                }
                AppLogger.error(it.toString())
            }
            .launchIn(viewModelScope)

    }

    var job: Job? = null

    /**
     * No replay and one drop-oldest slot mean emitting never suspends, and an event not yet
     * collected is replaced by the next one.
     */
    private val _events = MutableSharedFlow<ConsoleSelectionEvent>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 1
    )
    val events = _events.asSharedFlow()

    /**
     * This is a cold flow, so each collection calls listConsoles again; every loadConsoles run
     * triggers a new call.
     */
    private val apiClient = flow {
        emit(componentAdapter.listConsoles())
    }

    private val consoleRepository = accountConnectionHelper.consoleRepository

    /**
     * flow of consoles
     * - get the consoles from the repository
     * - combined with the space names
     */
    private val consolesState = consoleRepository.getConsolesFlow(
        refresh = true
    ).filterNotNull().combine(
        consoleRepository.getAllSpaceNameFlow()
    ) { consoles, spaces ->
        // Consoles are sorted before mapping (direct-access consoles first, then by name), so the
        // output keeps this order.
        consoles.sortedWith(compareBy<ConsoleEntity> { it.accessType != AccessType.DIRECT_ACCESS }.thenBy { it.name?.lowercase() }).map { console ->
            val spaceName = spaces?.firstOrNull { it.id == console.id }?.spaceName
            // As an example of the sort, direct "beta", remote "Alpha" and direct "alpha" come out
            // as direct "alpha", direct "beta", remote "Alpha", and a null name sorts first within
            // its group. Connected consoles get a location text and no time, and disconnected ones
            // get the reverse. A missing hardware shortname is looked up as an empty code. The
            // space name is taken from the first space whose id equals the console id, or is null
            // if there is none.
            ConsoleUiState(
                console.id,
                ModelLookup.findByCode(console.hardware?.shortname ?: ""),
                if (console.isConnected) DeviceStateType.DEVICE_STATE_TYPE_ONLINE else DeviceStateType.DEVICE_STATE_TYPE_OFFLINE,
                console.name ?: "",
                if (console.isConnected) locationFormatter(console.location?.lat, console.location?.long) else null,
                if (!console.isConnected) timeFormatter(console.lastConnectionStateChange) else null,
                console.accessType,
                console.isSelected ?: false,
                emptyList(),
                console.mac,
                spaceName
            )
        }
    }.distinctUntilChanged()

    /**
     * Locale.US keeps the dot as the decimal separator. For example, 47.123456 and -122.5 give
     * "47.1235, -122.5000", and a missing coordinate gives null.
     */
    private fun locationFormatter(lat: Double?, long: Double?): String? =
        if (lat == null || long == null) null else String.format(Locale.US, "%.4f, %.4f", lat, long)

    /**
     * Reads the time as milliseconds since the epoch and formats it with a medium date and short
     * time in the default locale.
     */
    private fun timeFormatter(time: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))

    init {
        // A missing key falls back to DEFAULT, while a string that names no constant makes valueOf
        // throw.
        val initialStatus: Screen.SelectConsole.InitialStatus =
            savedStateHandle.get<String>("initialStatus")?.let { Screen.SelectConsole.InitialStatus.valueOf(it) }
                ?: Screen.SelectConsole.InitialStatus.DEFAULT // Provide default value

        // Only DEFAULT loads at construction. NO_CONSOLE and FETCH_ERROR set their state without
        // fetching, and stay that way until onReady calls loadConsoles.
        when (initialStatus) {
            Screen.SelectConsole.InitialStatus.NO_CONSOLE -> {
                _uiState.update { state ->
                    state.copy(
                        consoles = emptyList()
                    )
                }
            }

            Screen.SelectConsole.InitialStatus.FETCH_ERROR -> {
                _uiState.update { state ->
                    state.copy(
                        error = ConsoleHeader.FETCH_ERROR
                    )
                }
            }

            Screen.SelectConsole.InitialStatus.DEFAULT -> {
                loadConsoles()
            }
        }
    }


    override fun onReady() {
        launchInScope {
            loadConsoles()
        }
    }

    override fun onDisconnected() {
    }

    override fun onConnectFailed() {
    }

}
