/*
 * Drives a speaker's detail page by keeping one DeviceDetailUiState in sync with the device and
 * turning the page's taps into repository calls or preset and equalizer jobs. The init block reads
 * the device, sub-audio and stream flows for the deviceId taken from saved state. Each device
 * emission replaces ampDevice, and refreshUiState then rebuilds the state from it. Most setters
 * update _uiState at once and send the change in a coroutine, so the controls react before the
 * device answers; the two blockers stop the device's older echo from undoing a volume or switch
 * change. Navigation and prompts leave through eventFlow, and methods that read the lateinit
 * ampDevice throw if they run before the first device emission.
 */
package com.ui.unifi.play.viewmodel.devices

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AddPresetCoroutine
import app.audio2.AudioControl
import app.console.tasks.NavigateUpEvent
import app.audio2.PlaybackControls
import com.ui.unifi.play.player.domain.HandlePlaybackControlUseCase
import app.audio.DeviceRepositoryHolder
import app.audio.ModifyPresetCoroutine
import app.audio.SetAudioProfileContinuation
import app.audio.SetAudioProfileJob
import app.audio.SetAudioProfileWithSettingsJob
import app.audio.SetEqualizerEnabledJob
import app.audio.SetEqualizerProfileJob
import app.audio.toGains
import app.devices.actions.promptRenameSuspend
import app.equalizer.ApplyPreset
import app.equalizer.CreatePreset
import app.equalizer.DeletePreset
import app.equalizer.EqualizerAction
import app.equalizer.RenamePreset
import app.equalizer.UpdatePreset
import app.equalizer.ui.PresetItem
import app.group.ops.GroupActions
import com.ui.unifi.play.equalizer.data.EqualizerProfile
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.mapper.DeviceInformationViewDataFactory
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import com.ui.unifi.play.model.repository.console.IControlRepository
import com.ui.unifi.play.model.repository.console.StandaloneDeviceRepository
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiEvent
import com.ui.unifi.play.ucore.data.AudioChannel
import com.ui.unifi.play.ucore.data.AudioProfile
import com.ui.unifi.play.ucore.data.AudioSource
import com.ui.unifi.play.ucore.data.ConnectType
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceDetailUiState
import com.ui.unifi.play.viewmodel.data.device.DeviceHeaderInfoData
import com.ui.unifi.play.viewmodel.data.device.DeviceInformationUiState
import com.ui.unifi.play.viewmodel.data.device.SettingOperationFactory
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import playback.stream.ampAudioStream
import signal.SignalStrength
import timber.log.Timber
import volume.getVolumeState

/**
 * Each of the six DeviceRepositoryHolder arguments is handed to one job below, and that job runs
 * on the holder's externalScope, except equalizerDispatcher, which is used by both
 * setEqualizerEnabled and applyEqualizer.
 */
class DeviceDetailViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    val repositoryProvider: DeviceRepositoryProvider,
    val volumeUpdateBlocker: UiStateUpdateBlocker,
    val toggleUpdateBlocker: UiStateUpdateBlocker,
    internal val deviceInformationFactory: DeviceInformationViewDataFactory,
    val settingOperationFactory: SettingOperationFactory,
    val equalizerDispatcher: DeviceRepositoryHolder,
    val crossoverPhaseDispatcher: DeviceRepositoryHolder,
    val subwooferStateDispatcher: DeviceRepositoryHolder,
    val polarityLeftDispatcher: DeviceRepositoryHolder,
    val polarityRightDispatcher: DeviceRepositoryHolder,
    val subwooferVolumeDispatcher: DeviceRepositoryHolder
) : ViewModel() {

    /**
     * Set only from the device flow in init and by setAudioSource; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ampDevice: AmpDevice

    /**
     * When non-null it replaces the device's outerName in the header, and only a non-empty value
     * lets isGroupSynchronize follow the device's syncDevices flag.
     */
    var customName: String? = null

    var lastSeenTime: Long? = null

    /**
     * Construction fails with IllegalStateException when the navigation arguments lack deviceId,
     * so every later call can rely on it.
     */
    val deviceId: String = savedStateHandle["deviceId"]
        ?: error("There is no param `deviceId` in the stateHandle.")

    /**
     * All writes go through update with copy, so concurrent flow collectors and setters each
     * change only their own fields of the latest state.
     */
    val _uiState = MutableStateFlow(DeviceDetailUiState())

    val readOnlyUiState: StateFlow<DeviceDetailUiState> = _uiState.asStateFlow()

    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never fails or suspends; if two events
     * arrive before the page collects, only the newer is kept, and events emitted with no
     * collector are lost.
     */
    val _events = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val eventFlow: SharedFlow<Any> = _events.asSharedFlow()

    val blocker: UiStateUpdateBlocker = UiStateUpdateBlocker()

    init {
        // This repository instance serves only the init subscriptions; every later method asks
        // repositoryProvider for a repository again.
        val repository: IControlRepository = repositoryProvider.get()
        // The device's latest info and metadata are asked for once; the answers come back through
        // the device flow below.
        viewModelScope.launch {
            // Both calls share one runCatching, so a failed getDeviceInfo also skips getMetadata,
            // and the failure is only logged.
            runCatching {
                repository.getDeviceInfo(deviceId)
                repository.getMetadata(deviceId)
            }.onFailure { Timber.w(it, "initial load of $deviceId failed") }
        }

        // While a volume drag or a switch is being sent, the device's echo of an older value is
        // not applied, so the control does not jump back.
        combine(
            repository.getDeviceByIdFlow(deviceId).filterNotNull(),
            volumeUpdateBlocker.isBlocking,
            toggleUpdateBlocker.isBlocking
        ) { device, volumeBlocked, toggleBlocked -> Triple(device, volumeBlocked, toggleBlocked) }
            .onEach { (device, volumeBlocked, toggleBlocked) ->
                if (volumeBlocked || toggleBlocked) return@onEach
                // Device emissions that arrive while blocked are dropped, not queued; the state
                // catches up on the first emission after both blockers clear.
                ampDevice = device
                refreshUiState()
            }
            .launchIn(viewModelScope)

        // Sub-audio arrives on its own flow and is written straight into the state, without the
        // blockers that guard the device flow.
        repository.getSubAudio(deviceId)
            .onEach { subAudio -> _uiState.update { it.copy(subAudio = subAudio) } }
            .launchIn(viewModelScope)

        // The now-playing card follows the speaker's stream (its metadata answers and play state).
        repository.ampAudioStream(deviceId, viewModelScope)
            .onEach { stream -> _uiState.update { it.copy(audioStream = stream) } }
            .launchIn(viewModelScope)
    }

    /**
     * deviceId is copied into targetDeviceId before the jobs are launched, and each launched job
     * gets this id together with its own holder.
     */
    fun handleAction(action: EqualizerAction) {
        val targetDeviceId = deviceId
        when (action) {
            is CreatePreset -> {
                val dispatcher = subwooferStateDispatcher
                dispatcher.externalScope.launch {
                    AddPresetCoroutine(dispatcher, targetDeviceId, action.gains, action.presetName)(this)
                }
            }
            is UpdatePreset -> {
                val dispatcher = polarityLeftDispatcher
                dispatcher.externalScope.launch {
                    SetAudioProfileWithSettingsJob(dispatcher, targetDeviceId, action.preset, action.gains)(this)
                }
            }
            is ApplyPreset -> {
                val dispatcher = crossoverPhaseDispatcher
                dispatcher.externalScope.launch { SetAudioProfileContinuation(dispatcher, targetDeviceId, action.preset)(this) }
            }
            is DeletePreset -> {
                val dispatcher = subwooferVolumeDispatcher
                dispatcher.externalScope.launch { ModifyPresetCoroutine(dispatcher, targetDeviceId, action.preset)(this) }
            }
            is RenamePreset -> {
                // A RenamePreset whose name matches no preset in the current state is ignored.
                val preset = readOnlyUiState.value.presets.firstOrNull { it.name == action.presetName } ?: return
                val name = action.newPresetName
                // A non-null name only renames the preset and returns; without one a new name is
                // asked for (the rename-preset page).
                if (name != null) {
                    val dispatcher = polarityRightDispatcher
                    dispatcher.externalScope.launch { SetAudioProfileJob(dispatcher, targetDeviceId, preset, name)(this) }
                    return
                }
                // With no new name the prompt runs on viewModelScope instead of a holder's scope.
                viewModelScope.launch { promptRenameSuspend(this@DeviceDetailViewModel, preset) }
            }
        }
    }

    /**
     * Three independent steps: the send, a one-second block on device echoes, and an immediate
     * state change. With the volume at 30, a drag to 45 shows 45 at once, and a device report of
     * 30 within the next second is ignored. If the state has no volume yet, it stays null.
     */
    fun setVolume(volume: Int, immediate: Boolean) {
        viewModelScope.launch {
            runCatching { repositoryProvider.get().setVolume(deviceId, volume, immediate) }
                .onFailure { Timber.w(it, "setVolume($deviceId) failed") }
        }
        // Kept in its own coroutine, so the block starts even while the send is still suspended.
        viewModelScope.launch { volumeUpdateBlocker.blockFor(1_000L) }

        _uiState.update { state ->
            state.copy(volume = state.volume?.copy(value = volume))
        }
    }

    /** The volume sheet's slider: the same as the detail slider. */
    fun updateVolume(volume: Int, immediate: Boolean) = setVolume(volume, immediate)

    /**
     * The volume sheet's limit, clamped to 0..100 as StandaloneDeviceController sends it; only the
     * speaker (standalone) repository carries the limit.
     */
    fun setVolumeLimit(limit: Int, isInfoSync: Boolean) {
        // A repository other than StandaloneDeviceRepository makes the cast null, so nothing is
        // sent and nothing is logged; a limit of 150 is sent as 100 and -5 as 0.
        viewModelScope.launch {
            runCatching {
                (repositoryProvider.get() as? StandaloneDeviceRepository)?.setVolumeLimit(deviceId, limit.coerceIn(0, 100), isInfoSync)
            }.onFailure { Timber.w(it, "setVolumeLimit($deviceId) failed") }
        }
    }

    /** The preset picker's choice is applied to the speaker. */
    fun selectPreset(preset: PresetItem) = handleAction(ApplyPreset(preset))

    /** Saves the current gains into [preset]; without a preset a name is asked for first. */
    fun saveCustomPreset(preset: PresetItem?) {
        // Without a preset, the page is asked for a name through the event flow, and the gains are
        // read again later when the named preset is created.
        if (preset != null) handleAction(UpdatePreset(preset, readOnlyUiState.value.gains))
        else _events.tryEmit(DeviceDetailUiEvent.PromptForPresetName.Create)
    }

    /** The preset dialog's choice: as the picker's. */
    fun onPresetAction(preset: PresetItem) = selectPreset(preset)

    /**
     * A tap on the now-playing controls: play/pause hands over the whole controls (its play
     * state decides), the others their own control. A refused "next" comes back as
     * NextActionNotAllowed.
     */
    fun onPlaybackControl(control: Any) {
        // Taps that arrive before any stream is known are ignored.
        val stream = readOnlyUiState.value.audioStream ?: return
        // Any control that is neither PlaybackControls nor AudioControl throws ClassCastException
        // here, in the caller, before any coroutine starts.
        val audioControl = if (control is PlaybackControls) control.play else control as AudioControl
        viewModelScope.launch {
            try {
                // Only NextActionNotAllowed is turned into an event; any other failure from the
                // use case is not caught here.
                HandlePlaybackControlUseCase(repositoryProvider).execute(stream, audioControl)
            } catch (e: HandlePlaybackControlUseCase.HandlePlaybackControlError.NextActionNotAllowed) {
                _events.emit(DeviceDetailUiEvent.NextActionNotAllowed)
            }
        }
    }

    /** Sends [call] to the speaker's repository (the standalone one carries brightness and colour). */
    private fun sendToSpeaker(what: String, call: suspend (StandaloneDeviceRepository) -> Unit) {
        // As with setVolumeLimit, a repository that is not standalone turns the call into a silent
        // no-op, and failures are only logged under the given name.
        viewModelScope.launch {
            runCatching { (repositoryProvider.get() as? StandaloneDeviceRepository)?.let { call(it) } }
                .onFailure { Timber.w(it, "$what($deviceId) failed") }
        }
    }

    fun setLedBrightness(brightness: Int, isInfoSync: Boolean) = sendToSpeaker("setLedBrightness") { it.setLedBrightness(deviceId, brightness, isInfoSync) }

    fun setScreenBrightness(brightness: Int, isInfoSync: Boolean) = sendToSpeaker("setScreenBrightness") { it.setScreenBrightness(deviceId, brightness, isInfoSync) }

    fun setLoudness(loudness: Boolean) = sendToSpeaker("setLoudness") { it.setLoudness(deviceId, loudness) }

    /**
     * The third argument is always true here, unlike the brightness setters, which pass isInfoSync
     * through.
     */
    fun setBalance(balance: Int) = sendToSpeaker("setBalance") { it.setBalance(deviceId, balance, true) }

    /** Keeps the speaker's dashboard screen on (or lets it dim). */
    fun setPersistentDashboard(persistent: Boolean) {
        viewModelScope.launch {
            runCatching { repositoryProvider.get().updatePersistent(deviceId, persistent) }
                .onFailure { Timber.w(it, "updatePersistent($deviceId) failed") }
        }
    }

    /** Ends the blinking the locate action started. */
    fun stopLocating() {
        viewModelScope.launch {
            runCatching { repositoryProvider.get().locateDevice(deviceId, false) }.onFailure { Timber.w(it, "locate($deviceId) failed") }
        }
    }

    /** Makes the speaker blink so it can be found. */
    fun locateDevice() {
        viewModelScope.launch {
            runCatching { repositoryProvider.get().locateDevice(deviceId, true) }.onFailure { Timber.w(it, "locate($deviceId) failed") }
        }
    }

    /** Removes the speaker from this space; the detail page then has nothing to show. */
    fun forgetAmpDevice() {
        viewModelScope.launch {
            // The delete is started from the last device seen, and the page is told to navigate up
            // whether or not the delete succeeded.
            runCatching { repositoryProvider.get().deleteDevice(ampDevice) }.onFailure { Timber.w(it, "forget($deviceId) failed") }
            _events.emit(NavigateUpEvent)
        }
    }

    fun restartDevice() {
        viewModelScope.launch {
            // A restart failure is only logged, and no event tells the page about it.
            runCatching { GroupActions(repositoryProvider).restartDevice(ampDevice) }.onFailure { Timber.w(it, "restart($deviceId) failed") }
        }
    }

    /**
     * Sends the profile, gains and enabled flag as they stand in the current state, so callers
     * must update the state first, as setEqualizerProfile does; this job runs on viewModelScope,
     * not on a holder's scope.
     */
    fun applyEqualizer(immediate: Boolean) {
        val profile = readOnlyUiState.value.activeProfile
        val gains = readOnlyUiState.value.gains
        val enabled = readOnlyUiState.value.equalizerEnabled
        viewModelScope.launch { SetEqualizerProfileJob(equalizerDispatcher, deviceId, profile, gains, enabled)(this) }
    }

    fun setEqualizerEnabled(enabled: Boolean) {
        // The switch shows the new value before the job is sent.
        _uiState.update { state ->
            state.copy(equalizerEnabled = enabled)
        }
        val dispatcher = equalizerDispatcher
        dispatcher.externalScope.launch { SetEqualizerEnabledJob(dispatcher, deviceId, enabled)(this) }
    }

    fun setEqualizerProfile(profile: EqualizerProfile) {
        // applyEqualizer reads the state again, so this update must come first or the old profile
        // would be sent.
        _uiState.update { state ->
            state.copy(activeProfile = profile)
        }
        applyEqualizer(true)
    }

    fun setAudioSource(source: AudioSource) {
        // Choosing the source already in use sends nothing and leaves the state unchanged.
        if (ampDevice.info.source == source.infoName) return

        val device = ampDevice
        viewModelScope.launch {
            runCatching { repositoryProvider.get().setAudioSource(device.id, source.infoName) }
                .onFailure { Timber.w(it, "setAudioSource(${device.id}) failed") }
        }
        // The local copy lets the page show the new source at once; the next device emission
        // replaces it with what the device reports.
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
        // With no sub-audio received yet the call does nothing. updateSubAudio(level = 5) keeps
        // the current crossover and phase and changes only the level.
        val deviceSubAudio = readOnlyUiState.value.subAudio ?: return
        val newSubAudio = deviceSubAudio.copy(
            crossover = crossover ?: deviceSubAudio.crossover,
            level = level ?: deviceSubAudio.level,
            phase = phase ?: deviceSubAudio.phase
        )

        _uiState.update { state ->
            state.copy(subAudio = newSubAudio)
        }

        // Called directly on the caller's thread, without runCatching, so a failure here reaches
        // the caller after the state has already changed.
        repositoryProvider.get().setSubAudio(newSubAudio, immediate)
    }

    /**
     * Rebuilds the page state from ampDevice alone. It runs on each unblocked device emission and
     * after a local source change.
     */
    fun refreshUiState() {
        val devState = ampDevice.deviceStateType
        val equalizerEnabled = ampDevice.info.equalizerEnabled
        val activeProfile = ampDevice.equalizer.activeProfile
        // Equalizer enabled with profile OFF is treated as inconsistent: it sends a disable and
        // switches the profile to CUSTOM. By the time the copy below runs, the state already holds
        // equalizerEnabled false and CUSTOM, and the copy keeps them.
        val inconsistentEqualizer = equalizerEnabled && activeProfile == AudioProfile.OFF
        if (inconsistentEqualizer) {
            setEqualizerEnabled(false)
            setEqualizerProfile(EqualizerProfile(AudioProfile.CUSTOM))
        }

        _uiState.update { state ->
            val device = ampDevice
            val devId = device.id
            val info: DeviceInformationUiState = deviceInformationFactory.createDeviceInformation(ampDevice)

            val headerDevice = ampDevice
            // A discovered device on WiFi shows no IP; any other device shows its reported ip.
            val ip = if (headerDevice.deviceStateType == DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED &&
                headerDevice.extraInfo.connectionType == ConnectType.WiFi
            ) null else headerDevice.ip
            val connectionTypeName = headerDevice.extraInfo.connectionType.name
            // The connection type is hidden only for devices adopted elsewhere.
            val connectionType = if (headerDevice.deviceStateType != DeviceStateType.DEVICE_STATE_TYPE_FOREIGN_ADOPTED)
                connectionTypeName else null
            val linkQuality = headerDevice.extraInfo.linkQuality
            // Map the link quality onto the signal strength levels
            val signalStrength = if (linkQuality != null && linkQuality != 0) {
                when {
                    linkQuality > SignalStrength.EXCELLENT.strength -> SignalStrength.EXCELLENT
                    linkQuality > SignalStrength.GOOD.strength -> SignalStrength.GOOD
                    else -> SignalStrength.POOR
                }
            } else {
                SignalStrength.NONE
            }
            val deviceHeaderInfoData = DeviceHeaderInfoData(
                customName ?: headerDevice.outerName,
                headerDevice.info.activeGroup,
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
            // A value without a leading "#" gets one, so "FF0000" is parsed as "#FF0000"; anything
            // parseColor rejects becomes blue.
            val ledColor = runCatching {
                if (!colorString.startsWith("#")) {
                    colorString = "#$colorString"
                }
                Color(android.graphics.Color.parseColor(colorString))
            }.getOrDefault(Color.Blue)

            // A null or empty customName keeps synchronisation off whatever the device reports.
            val syncDevices = if (!customName.isNullOrEmpty()) ampDevice.info.syncDevices else false
            val equalizer = ampDevice.equalizer
            // distinctBy keeps the first preset for each name, so duplicate names show once and
            // name lookups, as in RenamePreset and activePreset, find that one.
            val presets = equalizer.customPresets.distinctBy { it.name }.map { PresetItem(it.name, it.table.toGains()) }

            state.copy(
                device = device,
                deviceId = devId,
                status = devState,
                headerInfo = deviceHeaderInfoData,
                volume = getVolumeState(device),
                equalizerEnabled = if (inconsistentEqualizer) false else ampDevice.info.equalizerEnabled,
                audioProfile = equalizer.activeProfile,
                source = AudioSource.getSource(ampDevice.info.source) ?: AudioSource.STREAMING,
                balance = ampDevice.info.balance,
                channel = ampDevice.info.channels,
                loudness = ampDevice.info.loudness,
                deviceInfo = info,
                profiles = equalizer.profiles.toImmutableList(),
                activeProfile = if (inconsistentEqualizer) state.activeProfile
                else equalizer.profiles.find { it.type == equalizer.activeProfile } ?: EqualizerProfile(),
                gains = equalizer.activeTable.toGains(),
                activePreset = presets.find { it.name == equalizer.activePreset },
                presets = presets.toImmutableList(),
                persistentDashboard = ampDevice.info.persistentDashboard,
                screenBrightness = ampDevice.info.screenBrightness,
                ledBrightness = ampDevice.info.ledBrightness,
                ledColor = ledColor,
                isGroupSynchronize = syncDevices,
                isAddedToAppleHome = ampDevice.info.addedToAppleHome,
                operations = settingOperationFactory.createSettingOperations(ampDevice, false)
            )
        }
    }
}
