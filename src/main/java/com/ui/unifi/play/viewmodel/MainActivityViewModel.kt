/*
 * Drives the main screen. It gathers devices from LAN notifications, auto-link and Bluetooth into
 * one visible list, and runs the adoption of the selected devices with progress, timeout and
 * result state. Device lists and setup state live in state flows. Writers either replace the whole
 * value or use compare-and-set retry loops, and updateDeviceList and scanDevices are also
 * synchronized. Adoption starts with startAdoption, which sets CONNECTING and starts a per-device
 * progress loop. Bluetooth devices then go through connectDeviceToWifi, devices go through
 * adoptStandaloneDevice, and the run ends when setAdoptState records ADOPTED or FAILED, which
 * cancels that device's jobs. Listeners registered in init are removed in onCleared, and onStart
 * and onStop restart or stop the observers tied to the owner's visibility.
 */
package com.ui.unifi.play.viewmodel

import app.device.StandaloneDeviceController
import analytics.EventTracker
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.PasswordRequired
import app.console.tasks.ShowToast
import app.console.tasks.DiscoveredDevicesEvent
import com.ui.unifi.play.MainUiState
import com.ui.unifi.play.R
import com.ui.unifi.play.binme.BinmeMessageName
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.model.repository.ble.BleRepository
import com.ui.unifi.play.model.repository.console.AutoLinkRepository
import com.ui.unifi.play.model.repository.console.ConsoleRepository
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.utility.ErrorMessage
import com.ui.unifi.play.utility.IMqttManagerListener
import com.ui.unifi.play.utility.NetworkManager
import com.ui.unifi.play.utility.UpdateChecker
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState
import com.ui.unifi.play.viewmodel.data.DeviceAdoptState.Companion.getDeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceViewItemDataFactory
import com.ui.unifi.play.viewmodel.data.device.SelectedSetupUiState
import com.ui.unifi.play.viewmodel.data.device.StateDeviceItemData
import app.devices4.DiscoveryCoordinator
import app.console.tasks.startDiscovery
import app.group.ops.GroupActions
import base.ScopedTask as DeviceHolder
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLogger
import app.ui.SnackbarStyle as DialogHelper
import onboarding.OnboardingRepository
import preference.PreferenceStore
import app.remote.EncryptedStorage as PlayStorage
import app.flow.QuietSchedule
import alarm.AlarmStateRepository
import app.console.tasks.ForwardAuthEvent
import space.SpaceHolder
import state.ConsoleStateHolder
import storage.StorageHelper
import timer.TimerProvider
import update.FilteredFlow
import update.NoUpdate
import update.repository
import update.stateFlow
import update.statusFlow
import update.toUiState
import app.updates.UpdateRepositoryHolder
import app.keys.isStandaloneSpaceKey
import app.compat.WifiRepositoryHolder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet

/**
 * Acts as the lifecycle observer behind onStart and onStop, and in init registers itself as the
 * console notification listener and the device repository listener.
 */
class MainActivityViewModel(
    application: Application,
    wifiRepositoryHolder: WifiRepositoryHolder,
    updateRepositoryHolder: UpdateRepositoryHolder,
    internal val consoleRepository: ConsoleRepository,
    internal val deviceRepositoryProvider: DeviceRepositoryProvider,
    internal val standaloneDeviceRepository: StandaloneDeviceRepository,
    internal val bleRepository: BleRepository,
    internal val discoveryRepository: DiscoveryCoordinator,
    autoLinkRepository: AutoLinkRepository,
    internal val onboardingRepository: OnboardingRepository,
    internal val deviceViewItemDataFactory: DeviceViewItemDataFactory,
    networkManager: NetworkManager,
    internal val playStorage: PlayStorage,
    private val scopeHolder: DeviceHolder,
    internal val helperDependency: StandaloneDeviceController,
    internal val storageHelper: StorageHelper,
    private val groupActions: GroupActions,
    private val secondaryGroupActions: GroupActions,
    consoleStateHolder: ConsoleStateHolder,
    private val connectionStateHolder: WifiRepositoryHolder,
    private val wifiScanHolder: WifiRepositoryHolder,
    private val quietSchedule: QuietSchedule,
    internal val preferenceStore: PreferenceStore,
    private val timerProvider: TimerProvider,
    internal val standaloneAdoptor: StandaloneDeviceController,
    private val bluetoothScopeHolder: DeviceHolder,
    internal val bluetoothAdoptor: StandaloneDeviceController,
    internal val eventLogger: EventTracker,
    alarmStateRepository: AlarmStateRepository
) : BaseViewModel(application), DefaultLifecycleObserver, ConsoleRepository.NotificationListener, IMqttManagerListener {

    // Job of the latest scan from scanDevices; it is read and replaced under the same lock there.
    private var scanJob: Job? = null
    // Parent job of observeConnectedConsole; onStart cancels the previous one before installing a
    // fresh one.
    internal var connectedConsole: CompletableJob? = null
    // Job of observeConnectionState, cancelled and replaced the same way on every onStart.
    private var observeJob: Job? = null

    // No replay and one extra buffer slot with DROP_OLDEST, so emit never suspends and a collector
    // that falls behind gets only the newest pending event.
    val eventChannel = MutableSharedFlow<Any>(0, 1, BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<Any> = eventChannel.asSharedFlow()

    // Starts as null and is combined into uiStateFlow.
    internal val pendingConsoleState = MutableStateFlow<Any?>(null)
    // Pairs the onboarding-completed flag, which is false when the key is absent, with
    // pendingConsoleState. The initial value reads the stored flag synchronously with runBlocking
    // so the first emission already matches storage; a null read gives false. Upstream collection
    // stops 5 s after the last subscriber leaves.
    val uiStateFlow: StateFlow<MainUiState> = combine(
        onboardingRepository.store.dataStore.data.map { it[OnboardingRepository.COMPLETED] ?: false },
        pendingConsoleState
    ) { completed, console -> MainUiState(completed, console) }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        MainUiState(runBlocking { onboardingRepository.store.isCompleted() } ?: false, null)
    )

    internal val deviceAdoptJobs = HashMap<String, Job>()
    val spaceId: SpaceHolder = SpaceHolder.create(consoleRepository, deviceRepositoryProvider)
    // Per-device 60 s timeout jobs armed by adoptStandaloneDevice; an entry is removed and
    // cancelled when that device's state becomes ADOPTED or FAILED.
    private val adoptTimeoutJobs = HashMap<String, Job>()
    // Per-device progress loops from startAdoption, keyed by id. An existing key blocks a second
    // loop, and the entry is removed and cancelled on ADOPTED or FAILED.
    internal val adoptRetryJobs = HashMap<String, Job>()

    // Password last passed to connectDeviceToWifi, stored whether or not the attempt succeeds.
    var wifiPassword: String = ""

    // Set back to true by resetState.
    var isFirstLoad = true

    val updateState: MutableStateFlow<UpdateChecker> = MutableStateFlow(UpdateChecker.None)

    // Merged, visible-only device list written by updateDeviceList, removeDevice and clearDevices;
    // partitionDevices reads it as the previous state to merge a new batch into.
    internal val discoveredDevices = MutableStateFlow<List<Device>>(emptyList())
    // Keeps insertion order; cleared by clearDevices and, per id, by removeDevice when its flag is
    // true.
    internal val hiddenDeviceIds: LinkedHashSet<String> = LinkedHashSet()
    // Ids of discovered devices whose new-devices prompt was closed; they are not prompted again.
    internal val dismissedDeviceIds: HashSet<String> = HashSet()
    val pendingAction: suspend () -> Unit = { onPendingAction() }

    // Devices offered for selection. updateDeviceItems changes it through a compare-and-set loop,
    // while removeDevice and clearDevices replace it outright.
    internal val selectedDeviceListState = MutableStateFlow<List<StateDeviceItemData>>(emptyList())
    val selectedDeviceList: StateFlow<List<StateDeviceItemData>> = selectedDeviceListState.asStateFlow()

    // Setup progress of the selected devices. It changes through the compare-and-set loops in
    // setDeviceProgress and updateDeviceStates, or by a full reset in resetState.
    internal val setupUiStateFlow = MutableStateFlow(SelectedSetupUiState())
    val setupUiState: StateFlow<SelectedSetupUiState> = setupUiStateFlow.asStateFlow()

    // Guards pendingAdoptIds; both the reader and the writer below take it.
    internal val pendingMutex: Mutex = Mutex()
    internal val pendingAdoptIds: ArrayList<String> = ArrayList()

    val wifiState = wifiRepositoryHolder.wifiRepository.state.asStateFlow()

    // Combines the update repository's state with its status flow, passed through FilteredFlow,
    // into one UI value starting at NoUpdate; init hands each value to onAppUpdateState.
    val appUpdateState = combine(
        updateRepositoryHolder.repository.stateFlow,
        FilteredFlow(updateRepositoryHolder.repository.statusFlow, true)
    ) { state, status -> updateRepositoryHolder.toUiState(state, status) }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        NoUpdate
    )

    // Assigned in init from the device sync launch so onCleared can cancel it.
    private val deviceSyncJob: Job?

    init {
        // onCleared removes these two registrations in reverse order.
        consoleRepository.registerNotificationListener(this)
        deviceRepositoryProvider.get().registerListener(this)
        // scopeHolder gets viewModelScope before any of the launches below.
        scopeHolder.scope = viewModelScope

        viewModelScope.launch { observeSpace() }
        appUpdateState.onEach { onAppUpdateState(it) }.launchIn(viewModelScope)
        deviceSyncJob = launchInScope { syncDevices() }
        launchInScope { observeDiscovery() }

        // Each auto-link batch is tagged as AutoLink, then collected as the auto-link device list.
        autoLinkRepository.autoLinkDeviceFlow
            .map { toAutoLinkDevice(it) }
            .onEach { onAutoLinkDevice(it) }
            .launchIn(viewModelScope)
        // distinctUntilChanged skips repeated equal console states, so onConsoleState runs only
        // when the state really changes.
        consoleStateHolder.stateFlow.distinctUntilChanged()
            .onEach { onConsoleState(it) }
            .launchIn(viewModelScope)
        // Only the SSID is forwarded; a null Wi-Fi state gives null.
        wifiState.map { it?.ssid }
            .onEach { onWifiStateChanged(it) }
            .launchIn(viewModelScope)
        networkManager.isWifiConnected
            .onEach { onWifiConnectedChanged(it) }
            .launchIn(viewModelScope)
        networkManager.isNetworkAvailable
            .onEach { onNetworkAvailableChanged(it) }
            .launchIn(viewModelScope)
        standaloneDeviceRepository.getDeviceOnlineStatusEvents()
            .onEach { onDeviceOnlineStatus(it) }
            .launchIn(viewModelScope)
        // Only the second element of each emitted pair is handed to ForwardAuthEvent.
        alarmStateRepository.activeAlarms(5000L)
            .onEach { ForwardAuthEvent(this)(it.second) }
            .launchIn(viewModelScope)
    }

    // Both observers are restarted each time the owner starts, and any earlier instance is
    // cancelled first.
    override fun onStart(owner: LifecycleOwner) {
        val job = Job()
        connectedConsole?.cancel(null)
        connectedConsole = job
        viewModelScope.launch(job) { observeConnectedConsole() }
        observeJob?.cancel(null)
        observeJob = viewModelScope.launch { observeConnectionState() }
    }

    // Remembers the connected devices under the current SSID before cancelling the Wi-Fi scan job;
    // with no Wi-Fi state nothing is remembered, but the scan job is still cancelled.
    override fun onStop(owner: LifecycleOwner) {
        wifiState.value?.ssid?.let { ssid ->
            standaloneDeviceRepository.rememberConnectedDevices(ssid)
        }
        wifiScanHolder.wifiRepository.job?.cancel(null)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the device repository and undoes both registrations from init, then cancels
        // device syncing.
        val repository = deviceRepositoryProvider.get()
        repository.release()
        repository.unregisterListener(this)
        consoleRepository.unregisterNotificationListener(this)
        deviceSyncJob?.cancel(null)
    }

    // Only a device metadata list is handled; other names or payloads are ignored and non-Device
    // elements are dropped. The result replaces the Ethernet part of the list through
    // updateDeviceList.
    override fun onReceiveNotification(name: BinmeMessageName, o: Any?) {
        try {
            if (name == BinmeMessageName.GET_DEVICE_METADATA_LIST && o is List<*>) {
                val list = o.filterIsInstance<Device>()
                updateDeviceList(ConnectType.Ethernet, list)
            }
        } catch (e1: Exception) {
            // Errors are logged and not rethrown, so a bad payload never reaches the caller of the
            // listener.
            AppLogger.error("onReceiveNotification(): Error occur when handle notification event: $e1")
        }
    }

    // The listener callback does not suspend, so the handling is launched as a coroutine.
    override fun onConnected(id: String) {
        launchInScope { handleConnected(id) }
    }

    override fun onFailure(id: String, exception: Throwable) {
        AppLogger.warn("onFailure: id=$id, exception=${exception.message}")
    }

    private suspend fun observeSpace() {
    }

    private suspend fun onAppUpdateState(state: Any?) {
    }

    private suspend fun syncDevices() {
    }

    // The LAN discovery starts with the main view model; the devices it finds reach
    // discoveryLanPacketFlow, which startDiscovery collects into the discovered list.
    private suspend fun observeDiscovery() {
        consoleRepository.scanMulticastDevices()
        startDiscovery()
    }

    // The console's auto-link devices are listed as devices connected over AutoLink.
    private fun toAutoLinkDevice(device: Any?): Any? =
        (device as List<*>).filterIsInstance<Device>().onEach { it.extraInfo.connectionType = ConnectType.AutoLink }

    private suspend fun onAutoLinkDevice(device: Any?) {
        // The unchecked cast relies on toAutoLinkDevice having already kept only Device elements.
        app.console.tasks.CollectAutoLinkDevices(this)(device as List<Device>)
    }

    private suspend fun onConsoleState(state: Any?) {
    }

    private suspend fun onWifiStateChanged(state: Any?) {
    }

    private suspend fun onWifiConnectedChanged(connected: Any?) {
    }

    private suspend fun onNetworkAvailableChanged(available: Any?) {
    }

    private suspend fun onDeviceOnlineStatus(event: Any?) {
    }

    private suspend fun onPendingAction() {
    }

    // The sign-in flow shows a loading state until the auth state settles.
    val isLoading = MutableStateFlow(true)

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    // The LAN changed: devices found on the previous network no longer apply.
    fun onWifiChanged() {
        clearDevices()
    }

    // Per-console state, dropped when another console is chosen.
    fun resetState() {
        // dismissedDeviceIds is kept, so prompts closed earlier stay closed after a reset.
        isFirstLoad = true
        clearDevices()
        setupUiStateFlow.value = SelectedSetupUiState()
    }

    // Support details gathered for a problem report; cleared once taken.
    val supportInformation = MutableStateFlow<Any?>(null)

    // True while the app talks to the production cloud; null until known.
    val isProdEnvFlow: StateFlow<Boolean?> = MutableStateFlow(true)

    // The screen-bound events of the console tasks go out through the same channel as [events].
    val uiEvents: MutableSharedFlow<Any> get() = eventChannel

    // The new-devices prompt's reports wait here until the home screen takes them (uiEvents drops
    // what nobody collects); a newer report replaces one not yet taken.
    val discoveredDevicesEvents = Channel<DiscoveredDevicesEvent>(Channel.CONFLATED)

    // Lets callers outside this class launch into the same scope that launchInScope uses.
    fun launchJob(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): Job = launchInScope(block)

    // An open network picked in wireless setup: the selected devices join it with no password.
    fun setupStandaloneDevice(ssid: String) {
        launchTask { app.console.tasks.AdoptAllDevices(this@MainActivityViewModel, ssid, "")() }
    }

    // The calls with defaults that the companion's bit-flag helpers stand for.
    fun connectWithPassword(ssid: String? = null, password: String = "") =
        connectWithPassword(this, ssid, password, 0)

    fun updateDeviceItems(ids: List<String>, isSelected: Boolean? = null, name: String? = null) =
        updateDeviceItems(this, ids, isSelected, name, 0)

    companion object {
        // Bit flags in the last argument mark which arguments take their default values
        @JvmStatic
        fun connectWithPassword(
            model: MainActivityViewModel,
            ssid: String?,
            password: String,
            defaults: Int
        ) {
            // Bit 1 drops ssid to null and bit 2 drops password to empty. For example, defaults =
            // 3 joins the current network's SSID with no password, through
            // connectBluetoothDevice's fallback.
            val actualSsid = if (defaults and 1 != 0) null else ssid
            val actualPassword = if (defaults and 2 != 0) "" else password
            // The work runs in a coroutine, so this returns before the devices have joined.
            model.launchInScope {
                model.connectBluetoothDevice(actualSsid, actualPassword)
            }
        }

        // Devices in list1 win over list2 when both share a mac: list1 = [A(mac1)] and list2 =
        // [B(mac1), C(mac2)] give A and C. Devices not marked visible are then dropped. The rest
        // are ordered by outerConnectionType, and because sortedWith is stable, equal types keep
        // their list order.
        @JvmStatic
        fun mergeVisibleDevices(list1: List<Device>, list2: List<Device>): ArrayList<Device> {
            // Only macs shared across the two lists are filtered; duplicates inside one list
            // remain.
            val existingMacs = HashSet(list1.map { it.mac })
            val filteredList2 = list2.filter { !existingMacs.contains(it.mac) }
            val combined = ArrayList<Device>(list1 + filteredList2)
            val visible = ArrayList<Device>()
            for (device in combined) {
                if (device.isVisibleInDeviceList) {
                    visible.add(device)
                }
            }
            val sorted = visible.sortedWith(compareBy { it.outerConnectionType })
            return ArrayList(sorted)
        }

        // Bit 1 clears the resource id, bit 2 clears the text and bit 0x10 forces silent to false.
        // A silent call emits nothing.
        @JvmStatic
        fun showMessage(
            model: MainActivityViewModel,
            message: Int?,
            text: String?,
            iconRes: Int,
            type: DialogHelper,
            silent: Boolean,
            defaults: Int
        ) {
            var resId = message
            var messageText = text
            var isSilent = silent
            if (defaults and 1 != 0) resId = null
            if (defaults and 2 != 0) messageText = null
            if (defaults and 0x10 != 0) isSilent = false
            // The toast is emitted from a launched coroutine, after this call has returned.
            if (!isSilent) {
                val toast = ShowToast(resId, messageText, iconRes, type)
                model.launchInScope {
                    model.eventChannel.emit(toast)
                }
            }
        }

        // Bit 4 keeps the title null and bit 2 makes isSelected null, and a null leaves the
        // device's own field unchanged. For example, ids = [x], isSelected = true, newTitle = null
        // and defaults = 0 select x and keep its title.
        @JvmStatic
        fun updateDeviceItems(
            model: MainActivityViewModel,
            ids: List<String>,
            isSelected: Boolean?,
            newTitle: String?,
            defaults: Int
        ) {
            var title: String? = null
            var selected: Boolean? = isSelected
            if (defaults and 4 == 0) title = newTitle
            if (defaults and 2 != 0) selected = null
            // Rebuilds from the latest value and retries until compareAndSet succeeds, so a change
            // made meanwhile by another writer is not overwritten.
            do {
                val current = model.selectedDeviceListState.value
                val updated = ArrayList<StateDeviceItemData>()
                for (device in current) {
                    // Ids that are not in the list are ignored.
                    val newDevice = if (ids.contains(device.id)) {
                        device.copy(
                            title = title ?: device.title,
                            isSelected = selected ?: device.isSelected
                        )
                    } else device
                    updated.add(newDevice)
                }
            } while (!model.selectedDeviceListState.compareAndSet(current, updated))
        }
    }

    // The SSID falls back to the current Wi-Fi SSID, then to an empty string.
    internal suspend fun connectBluetoothDevice(ssid: String?, password: String) {
        // The selected devices join the network (Bluetooth ones) and are adopted.
        app.console.tasks.AdoptAllDevices(this, ssid ?: wifiState.value?.ssid ?: "", password)()
    }

    // Returns null when nothing failed or the device is not Bluetooth, otherwise the error;
    // Unauthorised takes a separate path from other errors.
    internal suspend fun connectDeviceToWifi(
        ssid: String?,
        password: String,
        data: StateDeviceItemData
    ): Throwable? {
        // Non-Bluetooth devices get no state change and no progress loop here.
        if (data.connectType != ConnectType.BlueTooth) return null
        val savedSsid = wifiState.value?.ssid
        wifiPassword = password
        // CONNECTING and the progress loop start before the BLE request, so progress moves while
        // the result is awaited.
        startAdoption(data)
        // With a null ssid, the SSID read at the start of this call is used.
        bleRepository.connectToWifi(data.mac, ssid ?: savedSsid, password)
        // Only the first operation result is awaited; a flow that completes empty counts as
        // success.
        val result = bleRepository.operationResultFlow.firstOrNull() ?: return null
        val error = result.exceptionOrNull() ?: return null
        // Any error other than Unauthorised marks the device FAILED, which also cancels its
        // progress loop, and shows a toast. defaults = 1 only clears the resource id, which is
        // already null, so the text is shown.
        if (error != ErrorMessage.Unauthorised) {
            setAdoptState(data.id, DeviceAdoptState.FAILED)
            // Prefers the ErrorMessage's own message, otherwise the Throwable's.
            val message = (error as? ErrorMessage)?.let { it.message } ?: error.message
            showMessage(this, null, message, R.drawable.ic_error, DialogHelper.TOAST, false, 1)
            return error
        }
        // For Unauthorised this method leaves the adopt state unchanged and asks the UI for a
        // password through PasswordRequired.
        launchInScope { onWifiUnauthorised() }
        eventChannel.emit(PasswordRequired)
        return error
    }

    private suspend fun onWifiUnauthorised() {
    }

    // Adopts a device over the LAN: Bluetooth and AutoLink devices first wait for an IP address,
    // then a 60 s timeout is armed and standaloneAdoptor is called.
    internal suspend fun adoptStandaloneDevice(data: StateDeviceItemData) {
        if (data.connectType == ConnectType.BlueTooth || data.connectType == ConnectType.AutoLink) {
            var retryCount = 0
            // Wait for the device to obtain an IP address before adopting it
            while (retryCount < 15) {
                // Up to 15 checks 3 s apart: checks run at 0, 3, ..., 42 s and the loop ends at 45
                // s. Other connect types skip the wait.
                if (!hasNoIpAddress(data.id)) break
                delay(3000L)
                retryCount++
                AppLogger.debug("hasNoIpAddress: retryCount=$retryCount")
            }
        }
        // autoLinkDone runs for every device that gets this far, whether or not an address was
        // found.
        deviceRepositoryProvider.get().autoLinkDone(data)
        val device = findAmpDevice(data.id)
        // A device missing from both lookups, or still without an IP, fails at once; defaults = 2
        // keeps the resource id and drops the text.
        if (device == null || device.ip.isEmpty()) {
            AppLogger.warn("adoptStandaloneDevice: invalid device or we can't get the ip address, device: $device")
            setAdoptState(data.id, DeviceAdoptState.FAILED)
            showMessage(this, 2131886302, null, R.drawable.ic_error, DialogHelper.TOAST, false, 2)
            return
        }
        // Stored under the device id so that setAdoptState can cancel it on ADOPTED or FAILED.
        adoptTimeoutJobs[device.id] = launchInScope { updateAdoptTimeoutState(device) }
        val result = standaloneAdoptor.adoptDevice(device)
        // On failure the state is not changed here, so the device keeps its state until the
        // timeout job or another path sets it. The error is logged at error level only while the
        // device is still selected and not completed.
        if (result.isFailure) {
            val id = device.id
            val error = result.exceptionOrNull()
            AppLogger.warn("adoptStandaloneDevice: id=$id, exception=${error?.message}")
            val selectedDevice = setupUiStateFlow.value.selectedDevices.firstOrNull { it.id == id }
            if (selectedDevice != null && !selectedDevice.isCompleted) {
                AppLogger.error(error, "onDeviceAdoptFailed: failure during adoption, id=$id, state=$uiStateFlow")
            }
        } else {
            val id = device.id
            AppLogger.info("adoptStandaloneDevice: device adopted, id=$id")
            // ADOPTED cancels this id's timeout and progress jobs.
            setAdoptState(id, DeviceAdoptState.ADOPTED)
        }
    }

    // Reads pendingAdoptIds under the mutex.
    internal suspend fun isAdoptPending(deviceId: String): Boolean {
        return pendingMutex.withLock {
            pendingAdoptIds.contains(deviceId)
        }
    }

    // Marks the id pending under the mutex, then drops the device from both lists while keeping it
    // in hiddenDeviceIds. onPendingDeviceRemoved then runs in a new coroutine, so this call does
    // not wait for it.
    private suspend fun finishPendingAdopt(device: AmpDevice) {
        pendingMutex.withLock { pendingAdoptIds.add(device.id) }
        removeDevice(device.id, false)
        viewModelScope.launch {
            onPendingDeviceRemoved(device)
        }
    }

    private suspend fun onPendingDeviceRemoved(device: AmpDevice) {
    }

    private suspend fun handleConnected(consoleId: String) {
    }

    private suspend fun observeConnectedConsole() {
    }

    private suspend fun observeConnectionState() {
    }

    // Fires 60 s after adoption starts unless ADOPTED or FAILED cancels it first. A device no
    // longer selected is only logged, and one already completed is left alone.
    private suspend fun updateAdoptTimeoutState(device: AmpDevice) {
        delay(60000L)
        val currentDevice = setupUiStateFlow.value.selectedDevices
            .firstOrNull { it.id == device.id }
        if (currentDevice == null) {
            AppLogger.warn("updateAdoptTimeoutState: Can't find ${device.id}")
            return
        }
        if (currentDevice.isCompleted) return

        // FAILED also cancels the remaining progress job, and autoLinkDone is called as on the
        // normal path.
        setAdoptState(currentDevice.id, DeviceAdoptState.FAILED)
        deviceRepositoryProvider.get().autoLinkDone(currentDevice)
        showMessage(this, 2131886301, null, R.drawable.ic_error, DialogHelper.TOAST, false, 2)
    }

    // A discovered entry that is not an AmpDevice, or no entry at all, falls through to
    // discoveryRepository; the result is null when neither source has an AmpDevice with that id.
    suspend fun findAmpDevice(deviceId: String): AmpDevice? {
        val device = discoveredDevices.value.find { it.id == deviceId }
        return device as? AmpDevice ?: discoveryRepository.findDeviceById(deviceId) as? AmpDevice
    }

    // Splits the previous list into LAN devices (Ethernet, WiFi, AutoLink) and Bluetooth devices,
    // then replaces the part matching type with the new batch. Previous devices of any other
    // connection type are dropped. Returns LAN devices first and Bluetooth devices second, for
    // updateDeviceList to merge.
    fun partitionDevices(type: ConnectType, devices: List<Device>): Pair<List<Device>, List<Device>> {
        val currentDevices = discoveredDevices.value

        val connectedDevices = currentDevices.filter { device ->
            device.extraInfo.connectionType == ConnectType.Ethernet ||
                    device.extraInfo.connectionType == ConnectType.WiFi ||
                    device.extraInfo.connectionType == ConnectType.AutoLink
        }

        val bluetoothDevices = currentDevices.filter { device ->
            device.extraInfo.connectionType == ConnectType.BlueTooth
        }

        return when (type) {
            // For Ethernet the new batch goes first, so it wins mac clashes with the remaining
            // WiFi and AutoLink devices.
            ConnectType.Ethernet -> Pair(
                mergeVisibleDevices(devices, connectedDevices.filterNot {
                    it.extraInfo.connectionType == ConnectType.Ethernet
                }),
                bluetoothDevices
            )

            // For WiFi, and for AutoLink below, the kept devices of the other types go first and
            // win mac clashes. An Ethernet device and a new WiFi entry with the same mac leave
            // only the Ethernet one.
            ConnectType.WiFi -> {
                val filtered = connectedDevices.filterNot {
                    it.extraInfo.connectionType == ConnectType.WiFi
                }
                Pair(mergeVisibleDevices(filtered, devices), bluetoothDevices)
            }

            ConnectType.AutoLink -> {
                val filtered = connectedDevices.filterNot {
                    it.extraInfo.connectionType == ConnectType.AutoLink
                }
                Pair(mergeVisibleDevices(filtered, devices), bluetoothDevices)
            }

            // A Bluetooth batch replaces the whole Bluetooth list; the LAN list is returned
            // unmerged and is filtered for visibility only by updateDeviceList's merge.
            ConnectType.BlueTooth -> {
                Pair(connectedDevices, devices)
            }

            else -> Pair(connectedDevices, bluetoothDevices)
        }
    }

    // Only standalone space keys are handled. Copies of the selected discovered AmpDevices take
    // the user's title and a state derived from their adopt state, or DISCOVERED when there is
    // none. The space name is stored before the update is launched.
    fun switchSpace(consoleId: String, spaceName: String) {
        if (!consoleId.isStandaloneSpaceKey()) return
        val selectedDeviceIds = setupUiStateFlow.value.selectedDevices.map { it.id }
        val devicesWithSpaceName = discoveredDevices.value
            .filterIsInstance<AmpDevice>()
            .filter { it.id in selectedDeviceIds }
            .map { device ->
                val selectedDevice = setupUiStateFlow.value.selectedDevices.find { it.id == device.id }
                device.copy(
                    name = selectedDevice?.title ?: device.name,
                    state = selectedDevice?.adoptState?.let { adoptState ->
                        adoptState.getDeviceStateType()
                    } ?: DeviceState.DISCOVERED
                )
            }
        playStorage.setString("currentSpaceName", spaceName)
        launchInScope { updateDeviceStates(devicesWithSpaceName, spaceName) }
    }

    private suspend fun updateDeviceStates(devices: List<AmpDevice>, spaceName: String) {
    }

    // Synchronized so that checking and assigning scanJob happen together. A scan starts when z1
    // forces it, when there was never a scan, or when BLE is no longer scanning; otherwise the
    // call does nothing.
    @Synchronized
    fun scanDevices(z1: Boolean) {
        if (z1 || (scanJob == null || !bleRepository.isScanning())) {
            scanJob = launchInScope { runScan() }
        }
    }

    private suspend fun runScan() {
        app.console.tasks.ScanStarter(this)()
    }

    // Leaves setupUiStateFlow and dismissedDeviceIds untouched.
    fun clearDevices() {
        hiddenDeviceIds.clear()
        discoveredDevices.value = emptyList()
        selectedDeviceListState.value = emptyList()
    }

    fun removeDevice(deviceId: String, z1: Boolean) {
        // Only the entry for deviceId is removed from both lists. The id is dropped from
        // hiddenDeviceIds only when z1 is true.
        discoveredDevices.value = discoveredDevices.value.filter { it.id != deviceId }
        selectedDeviceListState.value = selectedDeviceListState.value.filter { it.id != deviceId }
        // The Bluetooth repository drops the device as well.
        bleRepository.removeDevice(deviceId)
        if (z1) hiddenDeviceIds.remove(deviceId)
    }

    // Calling again for the same id sets CONNECTING again but keeps the running progress loop
    // instead of starting another.
    fun startAdoption(data: StateDeviceItemData) {
        setAdoptState(data.id, DeviceAdoptState.CONNECTING)
        if (!adoptRetryJobs.containsKey(data.id)) {
            adoptRetryJobs[data.id] = launchInScope {
                updateAdoptProgress(data)
            }
        }
    }

    // An unknown id counts as having no address.
    suspend fun hasNoIpAddress(deviceId: String): Boolean {
        val device = findAmpDevice(deviceId) ?: return true
        return device.ip.isEmpty()
    }

    // Runs until the device leaves the selection or the job is cancelled. Each second it writes
    // 0.01, then the snapshot's progress plus 0.02, capped at 0.48 while CONNECTING and at 0.99
    // otherwise. For example, 0.47 while CONNECTING gives 0.48, and after a state change it can
    // climb toward 0.99.
    suspend fun updateAdoptProgress(data: StateDeviceItemData) {
        // firstOrNull on a StateFlow returns its current value without waiting.
        var state = setupUiStateFlow.firstOrNull()
        while (true) {
            val updatedDevice = state?.selectedDevices
                ?.firstOrNull { it.id == data.id } ?: break
            setDeviceProgress(0.01f, updatedDevice.id)
            val increment = updatedDevice.progress + 0.02f
            val clampedProgress = if (updatedDevice.adoptState == DeviceAdoptState.CONNECTING) {
                increment.coerceAtMost(0.48f)
            } else {
                increment.coerceAtMost(0.99f)
            }
            setDeviceProgress(clampedProgress, updatedDevice.id)
            delay(1000L)
            state = setupUiStateFlow.firstOrNull()
        }
    }

    // Retries whenever another writer changed the state in between; an id not in the selection
    // leaves the list unchanged in content.
    fun setDeviceProgress(progress: Float, id: String) {
        do {
            val currentUi = setupUiStateFlow.value
        } while (!setupUiStateFlow.compareAndSet(
                currentUi,
                currentUi.copy(
                    selectedDevices = currentUi.selectedDevices.map { device ->
                        if (device.id == id) device.copy(progress = progress) else device
                    }
                )
            )
        )
    }

    // Synchronized so two batches do not interleave their reads and writes of discoveredDevices.
    // The partition is merged again, so a LAN device wins a mac clash with a Bluetooth one, and
    // the visible result replaces the old list.
    @Synchronized
    fun updateDeviceList(connectType: ConnectType, devices: List<Device>) {
        val (connectedDevices, bluetoothDevices) = partitionDevices(connectType, devices)
        val visibleDevices = mergeVisibleDevices(connectedDevices, bluetoothDevices)
        discoveredDevices.value = visibleDevices

        val deviceMacs = visibleDevices.map { it.mac }
        // The merge only removes clashes across lists, so a repeated mac within one batch survives
        // and is just logged.
        if (HashSet(deviceMacs).size != visibleDevices.size) {
            AppLogger.debug("updateList(): Duplicate items in the discovered devices")
        }
        // The new-devices prompt runs in its own coroutine, after the synchronized section has
        // returned.
        viewModelScope.launch {
            onDevicesUpdated(visibleDevices)
        }
    }

    private suspend fun onDevicesUpdated(devices: ArrayList<Device>) {
        app.console.tasks.DiscoveredDevicePopup(this, devices)()
    }

    fun setAdoptState(deviceId: String, adoptState: DeviceAdoptState) {
        updateDeviceStates(listOf(deviceId), adoptState)
    }

    // Applies the state change and recomputes the setup summary in one compare-and-set retry loop.
    private fun updateDeviceStates(deviceIds: List<String>, adoptState: DeviceAdoptState) {
        var updated: SelectedSetupUiState
        do {
            val currentUi = setupUiStateFlow.value
            val updatedDevices = currentUi.selectedDevices.map { device ->
                if (device.id in deviceIds) {
                    // Terminal states remove and cancel this id's timeout and progress jobs. On a
                    // retry, remove returns null, so each job is cancelled once.
                    if (adoptState == DeviceAdoptState.ADOPTED || adoptState == DeviceAdoptState.FAILED) {
                        adoptTimeoutJobs.remove(device.id)?.cancel(null)
                        adoptRetryJobs.remove(device.id)?.cancel(null)
                    }
                    device.copy(adoptState = adoptState)
                } else device
            }

            // An empty selection counts as all completed and all failed. The copy also carries the
            // counts of unfinished, adopted and failed devices, plus a flag that is true only when
            // all are completed and at least one failed. For example, one ADOPTED and one FAILED
            // device that are both completed give 0 unfinished, 1 adopted, 1 failed and a true
            // flag.
            val allCompleted = updatedDevices.isEmpty() || updatedDevices.all { it.isCompleted }
            updated = currentUi.copy(
                updatedDevices,
                allCompleted,
                updatedDevices.isEmpty() || updatedDevices.all { it.isFailed },
                updatedDevices.count { !it.isCompleted },
                updatedDevices.count { it.adoptState == DeviceAdoptState.ADOPTED },
                updatedDevices.count { it.isFailed },
                allCompleted && updatedDevices.isNotEmpty() && updatedDevices.any { it.isFailed }
            )
        } while (!setupUiStateFlow.compareAndSet(currentUi, updated))
    }
}
