package com.ui.unifi.play.viewmodel.devices

import B9.P_2
import B9.u0_2
import O7.u_2
import actions.DeviceActionDispatcher
import actions.DeviceUseCase
import actions.SetVolumeAction
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.AudioSourceStore
import audiosource.ChangeSourceTask
import com.google.android.gms.internal.measurement.L1_2
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.mapper.DeviceInformationViewDataFactory
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.IControlRepository
import com.ui.unifi.play.player.domain.AudioFeatureRepository
import com.ui.unifi.play.ucore.data.AudioProfile
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.data.device.DeviceHeaderInfoData
import com.ui.unifi.play.viewmodel.data.device.DeviceInformationUiState
import com.ui.unifi.play.viewmodel.data.device.SettingOperationFactory
import commands.DeviceCommandExecutor
import devicedetail.ApplyEqualizerTask
import devicedetail.CombineBlockers
import devicedetail.CombinePresets
import devicedetail.DetailCallback
import devicedetail.DeviceFlowProjection
import devicedetail.EditPresetTask
import devicedetail.EqualizerRequest
import devicedetail.InitialLoadTask
import devicedetail.OnBlockedDeviceChanged
import devicedetail.OnDeviceStateChanged
import devicedetail.OnDeviceStatusChanged
import devicedetail.OnDeviceUpdated
import devicedetail.OnDeviceValueChanged
import devicedetail.OnGlobalStateChanged
import devicedetail.OnGlobalStateMapped
import devicedetail.OnLatestDeviceChanged
import devicedetail.OnSubAudioChanged
import devicedetail.RefreshCollector
import dispatch.DeviceTaskDispatcher
import dispatch.MappedFlow
import dispatch.RemovePresetTask
import dispatch.RenamePresetTask
import dispatch.SavePresetTask
import dispatch.SelectPresetTask
import dispatch.SetEqualizerEnabledTask
import dispatch.UpdatePresetGainsTask
import events.DeviceEvents
import flowext.EmissionTracker
import flows.ProjectedFlow
import flows.SelectorFlow
import kotlin.jvm.internal.C_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapping.RepositoryFlowMapper
import operations.SwitchOperation
import presetaction.EditPreset
import presetaction.PresetAction
import presetaction.RemovePreset
import presetaction.SavePreset
import presetaction.SelectPreset
import presetaction.UpdatePresetGains
import repository.DeviceDataRepository
import selectors.DeviceKeySelector
import settings.SettingsStore
import shared.SharedSettingsStore
import signal.SignalStrength
import status.DeviceStatusProvider
import timing.FlowTiming

class DeviceDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val repositoryProvider: DeviceRepositoryProvider,
    ampDeviceRepository: DeviceDataRepository,
    appStateRepository: DeviceDataRepository,
    val equalizerController: DeviceCommandExecutor,
    val settingsStore: SettingsStore,
    val volumeUpdateBlocker: UiStateUpdateBlocker,
    val toggleUpdateBlocker: UiStateUpdateBlocker,
    deviceStatusProvider: DeviceStatusProvider,
    val preferences: DeviceDataRepository,
    val actionDispatcher: DeviceActionDispatcher,
    val playerController: DeviceUseCase,
    val deviceEventBus: DeviceEvents,
    val connectionState: L1_2,
    val audioFeatureRepository: AudioFeatureRepository,
    val sharedSettings: SharedSettingsStore,
    val updateScheduler: DeviceDataRepository,
    val analyticsTracker: DeviceDataRepository,
    val audioSourceRepository: AudioSourceStore,
    val deviceInformationFactory: DeviceInformationViewDataFactory,
    val settingOperationFactory: SettingOperationFactory,
    arePlayersDiscovered: RepositoryFlowMapper,
    val equalizerDispatcher: DeviceTaskDispatcher,
    val crossoverChannelDispatcher: DeviceTaskDispatcher,
    val crossoverPhaseDispatcher: DeviceTaskDispatcher,
    val subwooferStateDispatcher: DeviceTaskDispatcher,
    val polarityLeftDispatcher: DeviceTaskDispatcher,
    val polarityRightDispatcher: DeviceTaskDispatcher,
    val subwooferVolumeDispatcher: DeviceTaskDispatcher,
    val spdifPrioritizeRepository: DeviceDataRepository,
    val setPersistentDashboardUseCase: DeviceUseCase,
    val setScreenBrightnessUseCase: DeviceUseCase,
    val setLedBrightnessUseCase: DeviceUseCase,
    val setAddedToAppleHomeUseCase: DeviceDataRepository,
    val deviceSettingUseCase: DeviceUseCase
) : ViewModel() {

    // Must be assigned before setAudioSource or refreshUiState runs, or reading it throws
    // UninitializedPropertyAccessException.
    lateinit var ampDevice: AmpDevice

    var customName: String? = null

    var lastSeenTime: Long? = null

    // The screen can't be built without a deviceId argument; construction fails instead of using a
    // default.
    val deviceId: String = savedStateHandle["deviceId"]
        ?: error("There is no param `deviceId` in the stateHandle.")

    val _uiState = MutableStateFlow(DeviceDetailUiState())

    val readOnlyUiState: StateFlow<DeviceDetailUiState> = _uiState.asStateFlow()

    // With one extra slot and DROP_OLDEST, emitting never suspends. A slow collector sees only the
    // newest pending event, and events emitted while nobody collects are lost.
    val _events = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val eventFlow: SharedFlow<Any> = _events.asSharedFlow()

    val onDispatchComplete = DetailCallback(this, 1)

    val onRetryCallback = DetailCallback(this, 2)

    val blocker: UiStateUpdateBlocker = UiStateUpdateBlocker()

    val refreshTrigger = MutableSharedFlow<Unit>()

    init {
        val trackedDeviceUpdates = MappedFlow(
            u0_2.n(ampDeviceRepository.observe(deviceId)),
            EmissionTracker(C_2(), DetailCallback(this, 0), null),
            2
        )
        val deviceUpdates = MappedFlow(DeviceFlowProjection(trackedDeviceUpdates, 2), OnDeviceUpdated(this, null), 2)
        val appState = MappedFlow(appStateRepository.observeAll(), this, 15)
        val deviceKeySelector = DeviceKeySelector(23)

        val repository: IControlRepository = repositoryProvider.get()
        viewModelScope.launch(block = InitialLoadTask(repository, this, null))

        // Commands from the controller run in viewModelScope and are cancelled when this view
        // model is cleared.
        equalizerController.scope = viewModelScope

        deviceUpdates.launchIn(viewModelScope)
        MappedFlow(ProjectedFlow(appState, 9), OnGlobalStateMapped(this, null), 2).launchIn(viewModelScope)
        MappedFlow(appState, OnGlobalStateChanged(this, null), 2).launchIn(viewModelScope)
        MappedFlow(deviceStatusProvider.observeStatus(deviceId), OnDeviceStatusChanged(this, null), 2)
            .launchIn(viewModelScope)
        MappedFlow(DeviceFlowProjection(deviceUpdates, 0), OnDeviceValueChanged(this, null), 2)
            .launchIn(viewModelScope)
        MappedFlow(DeviceFlowProjection(deviceUpdates, 1), OnDeviceStateChanged(this, null), 2)
            .launchIn(viewModelScope)

        // The latest-device handler runs only when the key picked by the selector changes, not on
        // every device update.
        val latestDevice = u0_2.A(deviceUpdates.distinctUntilChangedBy(deviceKeySelector), P_2(null, this, 4))
        MappedFlow(latestDevice, OnLatestDeviceChanged(this, null), 2).launchIn(viewModelScope)

        // combine emits only after the device flow and both blockers have each produced a value,
        // and again whenever any of them changes.
        val blockedDevice = combine(
            deviceUpdates,
            volumeUpdateBlocker.isBlocking(),
            toggleUpdateBlocker.isBlocking(),
            CombineBlockers(4, null)
        )
        MappedFlow(SelectorFlow(blockedDevice, 2), OnBlockedDeviceChanged(this, null), 2).launchIn(viewModelScope)

        MappedFlow(repositoryProvider.get().getSubAudio(deviceId), OnSubAudioChanged(this, null), 2)
            .launchIn(viewModelScope)

        val presets = MappedFlow(arePlayersDiscovered.repository.observe(deviceId), arePlayersDiscovered, 0)
        // Preset updates reach the UI only after the preset flow and the local blocker have both
        // emitted, so the blocker's state is always read together with the presets.
        combine(presets, blocker.isBlocking(), CombinePresets(this, null)).launchIn(viewModelScope)

        // Bursts of refresh requests are throttled to one per 100 ms. refreshTrigger has no
        // buffer, so an emit suspends until this collector takes it.
        MappedFlow(FlowTiming.throttle(refreshTrigger, 100L), RefreshCollector(this), 2).launchIn(viewModelScope)
    }

    // Each preset action runs in its own dispatcher's scope rather than viewModelScope, so the
    // task's lifetime follows that dispatcher, not this view model.
    fun handleAction(action: PresetAction) {
        val targetDeviceId = deviceId
        when (action) {
            is SavePreset -> {
                val dispatcher = subwooferStateDispatcher
                dispatcher.scope.launch(
                    block = SavePresetTask(dispatcher, targetDeviceId, action.gains, action.name, null)
                )
            }
            is UpdatePresetGains -> {
                val dispatcher = polarityLeftDispatcher
                dispatcher.scope.launch(
                    block = UpdatePresetGainsTask(dispatcher, targetDeviceId, action.preset, action.gains, null)
                )
            }
            is SelectPreset -> {
                val dispatcher = crossoverPhaseDispatcher
                dispatcher.scope.launch(block = SelectPresetTask(dispatcher, targetDeviceId, action.preset, null))
            }
            is RemovePreset -> {
                val dispatcher = subwooferVolumeDispatcher
                dispatcher.scope.launch(block = RemovePresetTask(dispatcher, targetDeviceId, action.preset, null))
            }
            is EditPreset -> {
                // An EditPreset whose presetId matches no preset in the current state is ignored.
                val preset = readOnlyUiState.value.presets.firstOrNull { it.id == action.presetId } ?: return
                val name = action.name
                // A non-null name only renames the preset and returns, so the edit task runs only
                // when no new name is given.
                if (name != null) {
                    val dispatcher = polarityRightDispatcher
                    dispatcher.scope.launch(
                        block = RenamePresetTask(dispatcher, targetDeviceId, preset, name, null)
                    )
                    return
                }
                viewModelScope.launch(block = EditPresetTask(this, preset, null))
            }
        }
    }

    fun setVolume(volume: Int, immediate: Boolean) {
        val action = com.bumptech.glide.e.y(SetVolumeAction(deviceId, volume, null))
        actionDispatcher.dispatch(action, immediate, onDispatchComplete)

        // The UI shows the new level before the device confirms it. If volume is still null in the
        // state, it stays null.
        _uiState.update { state ->
            state.copy(volume = state.volume?.copy(level = volume))
        }
    }

    fun applyEqualizer(immediate: Boolean) {
        // The profile and gains are read now, so later UI edits don't change a request that is
        // already launched.
        val request = EqualizerRequest(
            readOnlyUiState.value.activeProfile,
            readOnlyUiState.value.gains,
            immediate
        )
        viewModelScope.launch(block = ApplyEqualizerTask(null, this, request))
    }

    fun setEqualizerEnabled(enabled: Boolean) {
        // The switch is updated in the UI before the command is sent, so it reflects the new
        // choice at once.
        _uiState.update { state ->
            state.copy(isEqualizerEnabled = enabled)
        }
        val dispatcher = equalizerDispatcher
        dispatcher.scope.launch(block = SetEqualizerEnabledTask(dispatcher, deviceId, enabled, null))
    }

    fun setEqualizerProfile(profile: EqualizerProfile) {
        _uiState.update { state ->
            state.copy(equalizerState = profile)
        }
        // Picking a profile always applies it immediately, never deferred.
        applyEqualizer(true)
    }

    fun setAudioSource(source: AudioSource) {
        // Does nothing when the requested source is already active.
        if (ampDevice.info.source == source.type) return

        val device = ampDevice
        equalizerController.execute(ChangeSourceTask(equalizerController, device, source, null))
        // The local copy is updated right after the change is queued, so the UI shows the new
        // source before the device reports it.
        ampDevice = ampDevice.copy(info = ampDevice.info.copy(source = source.infoName))
        refreshUiState()
    }

    // Null arguments keep the current sub-audio values
    fun updateSubAudio(
        crossover: Int? = null,
        level: Int? = null,
        phase: Int? = null,
        immediate: Boolean = false
    ) {
        // Does nothing until sub-audio values have been loaded into the state.
        val deviceSubAudio = readOnlyUiState.value.subAudio ?: return
        val newSubAudio = deviceSubAudio.copy(
            crossover = crossover ?: deviceSubAudio.crossover,
            level = level ?: deviceSubAudio.level,
            phase = phase ?: deviceSubAudio.phase
        )

        _uiState.update { state ->
            state.copy(subAudio = newSubAudio)
        }

        // The UI state is updated first, so the controls don't wait for the repository.
        repositoryProvider.get().setSubAudio(newSubAudio, immediate)
    }

    fun refreshUiState() {
        val devState = ampDevice.deviceStateType
        val equalizerEnabled = ampDevice.info.equalizerEnabled
        val activeProfile = ampDevice.equalizer.activeProfile
        // An enabled equalizer with the OFF profile is inconsistent, so this turns the equalizer
        // off and switches to CUSTOM, which also sends the equalizer to the device at once through
        // applyEqualizer(true).
        if (equalizerEnabled && activeProfile == AudioProfile.OFF) {
            setEqualizerEnabled(false)
            setEqualizerProfile(EqualizerProfile(AudioProfile.CUSTOM))
        }

        _uiState.update { state ->
            val switchOperation = u_2.C0(state.operations.filterIsInstance<SwitchOperation>()) as SwitchOperation?
            val switchEnabled = switchOperation?.enabled ?: false
            val device = ampDevice
            val devId = device.id
            val info: DeviceInformationUiState = deviceInformationFactory.createDeviceInformation(ampDevice)

            val headerDevice = ampDevice
            // For a discovered device on Wi-Fi the IP is left out of the header.
            val ip = if (headerDevice.deviceStateType == DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED &&
                headerDevice.extraInfo.connectionType == ConnectType.WiFi
            ) null else headerDevice.ip
            val connectionTypeName = headerDevice.extraInfo.connectionType.name
            // A foreign-adopted device shows no connection type.
            val connectionType = if (headerDevice.deviceStateType != DeviceStateType.DEVICE_STATE_TYPE_FOREIGN_ADOPTED)
                connectionTypeName else null
            val linkQuality = headerDevice.extraInfo.linkQuality
            // Map the link quality onto the signal strength levels
            val signalStrength = if (linkQuality != null && linkQuality != 0) {
                when {
                    // The comparisons are strict, so a quality exactly equal to EXCELLENT.strength
                    // maps to GOOD, and one equal to GOOD.strength maps to POOR. A null or zero
                    // quality gives NONE.
                    linkQuality > SignalStrength.EXCELLENT.strength -> SignalStrength.EXCELLENT
                    linkQuality > SignalStrength.GOOD.strength -> SignalStrength.GOOD
                    else -> SignalStrength.POOR
                }
            } else {
                SignalStrength.NONE
            }
            val deviceHeaderInfoData = DeviceHeaderInfoData(
                headerDevice.outerName,
                customName,
                ip,
                connectionType,
                headerDevice.extraInfo.linkedSSID,
                linkQuality ?: 0,
                signalStrength,
                headerDevice.model,
                headerDevice.info.streamPlaying
            )

            // Falls back to blue when the LED color can't be parsed
            var colorString = ampDevice.info.ledColor
            val ledColor = runCatching {
                // A missing "#" is added first, so "ff0000" is parsed as "#ff0000". parseColor
                // throws on anything else it can't read, and runCatching turns that into the blue
                // fallback.
                if (!colorString.startsWith("#")) {
                    colorString = "#$colorString"
                }
                Color(android.graphics.Color.parseColor(colorString))
            }.getOrDefault(Color.Blue)

            // Sync of the selected input is reported only when a custom name is set; otherwise it
            // is false.
            val syncDevices = if (!customName.isNullOrEmpty()) ampDevice.info.syncDevices else false

            // customName and lastSeenTime are read from the fields at the moment of this update,
            // so they must be set before refreshUiState is called.
            state.copy(
                ampDevice = device,
                deviceId = devId,
                deviceStateType = devState,
                lastSeenTime = lastSeenTime,
                deviceHeaderInfoData = deviceHeaderInfoData,
                isEqualizerEnabled = ampDevice.info.equalizerEnabled,
                activeProfile = ampDevice.equalizer.activeProfile,
                audioSource = AudioSource.getSource(ampDevice.info.source),
                balance = ampDevice.info.balance,
                channel = ampDevice.info.channels,
                loudness = ampDevice.info.loudness,
                deviceInformationUiState = info,
                isPersistentDashboardEnable = ampDevice.info.persistentDashboard,
                screenBrightness = ampDevice.info.screenBrightness,
                ledBrightness = ampDevice.info.ledBrightness,
                ledColor = ledColor,
                syncSelectInput = syncDevices,
                addToAppleHomeState = ampDevice.info.addedToAppleHome,
                operations = settingOperationFactory.createSettingOperations(ampDevice, switchEnabled)
            )
        }
    }
}
