/*
 * Implements one two-argument callback type that covers several unrelated handlers: it forwards
 * equalizer gain changes, toggle and volume changes, validates preset and space names, drives a
 * video view from lifecycle events, switches the active console and updates alarm repeat days. The
 * integer variant picks the branch, and captured carries the one object that branch needs, so the
 * two must be chosen together.
 */
package app.equalizer.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import alarm.select.AlarmRepeatsUiState
import app.audio3.DeviceDetailInvoker
import app.console.tasks.CacheClearer
import app.console.tasks.ClearAdoptingDeviceIds
import app.console.tasks.GroupScreenState
import app.equalizer.Gain
import app.ui.PlaybackState
import app.ui.VideoPlayerView
import com.ui.unifi.play.MainActivity
import com.ui.unifi.play.R
import com.ui.unifi.play.alarm.presentation.AlarmSelectRepeatViewModel
import com.ui.unifi.play.view.TextureVideoView
import com.ui.unifi.play.viewmodel.data.FetchState
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import kotlinx.coroutines.launch
import logging.AppLogger
import presets.PresetState
import landing.SpaceNameUiState
import toggles.ToggleCallback
import java.time.DayOfWeek

/**
 * Two-argument callback whose behaviour is chosen by [variant]; [captured] holds
 * the value captured for that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class BiFunctionAdapter(
    @JvmField val captured: Any?,
    @JvmField val variant: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Pairs a plain function with variant 4, which forwards (Int, Boolean) arguments to it and
     * returns Unit.
     */
    constructor(function: (Any?, Any?) -> Any?) : this(function, 4)

    /**
     * Each branch casts p1, p2 and captured to its own types, so a variant that does not match its
     * captured value fails with ClassCastException on the first call rather than at construction.
     * Branches 1, 6 and 9 return an error string or null, and the others return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> {
            // Keeps the band's frequency and replaces only its value: a band at frequency f with
            // p2 = -3f is reported as Gain(f, -3f).
            val gain = p1 as Gain
            val value = p2 as Float
            val onGainChange = captured as (Gain) -> Unit
            onGainChange(Gain(gain.frequency, value))
            Unit
        }
        1 -> {
            val context = p1 as Context
            val presetName = p2 as String
            val presetNames = captured as ArrayList<String>
            // Blankness is checked first, so an empty or whitespace-only name always gets that
            // error. The reuse test is an exact match, and null means the name is accepted.
            when {
                presetName.isBlank() -> context.getString(R.string.e_error_preset_number)
                presetName in presetNames -> context.getString(R.string.e_error_preset_name_reuse)
                else -> null
            }
        }
        2 -> {
            val index = p1 as Int
            val checked = p2 as Boolean
            (captured as ToggleCallback).invoke(index, checked)
            Unit
        }
        3 -> {
            val id = p1 as String
            val volume = p2 as Int
            val viewModel = captured as AllDeviceViewModel
            // Arguments arrive as (id, volume), but setDeviceVolume takes the volume first. Its
            // third argument is always false here.
            viewModel.setDeviceVolume(volume, id, false)
            Unit
        }
        4 -> {
            val index = p1 as Int
            val checked = p2 as Boolean
            (captured as (Int, Boolean) -> Any?).invoke(index, checked)
            Unit
        }
        5 -> {
            val index = p1 as Int
            val checked = p2 as Boolean
            (captured as DeviceDetailInvoker).invoke(index, checked)
            Unit
        }
        6 -> {
            val context = p1 as Context
            val newName = p2 as String
            val spaceNameUiState = captured as SpaceNameUiState
            // The duplicate test uses the name as typed, so " Kitchen" does not match an existing
            // "Kitchen".
            when {
                newName.isBlank() -> context.getString(R.string.home_alert_empty_space_name)
                newName in spaceNameUiState.spaceNames -> context.getString(R.string.home_alert_duplicate_space_name)
                else -> null
            }
        }
        7 -> {
            p1 as LifecycleOwner
            val event = p2 as Lifecycle.Event
            val composeVideoView = captured as VideoPlayerView
            val binding = composeVideoView.binding
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    val videoView = binding.secondary as TextureVideoView
                    // A null mediaPlayer also passes this test, so playback starts. Looping is
                    // then taken from autoStart.
                    if (videoView.mediaPlayer?.isPlaying != true) {
                        videoView.play()
                        videoView.isLooping = composeVideoView.autoStart
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    val videoView = binding.secondary as TextureVideoView
                    // Pausing is skipped with a warning when the view is already paused, stopped
                    // or ended. Otherwise the state becomes PAUSE before the player is paused, and
                    // the player is paused only if it is playing.
                    when (videoView.playbackState) {
                        PlaybackState.PAUSE -> AppLogger.warning("pause() was called but video already paused.")
                        PlaybackState.STOP -> AppLogger.warning("pause() was called but video already stopped.")
                        PlaybackState.END -> AppLogger.warning("pause() was called but video already ended.")
                        else -> {
                            videoView.playbackState = PlaybackState.PAUSE
                            if (videoView.mediaPlayer!!.isPlaying) videoView.mediaPlayer!!.pause()
                        }
                    }
                }
                else -> {}
            }
            Unit
        }
        8 -> {
            val consoleId = p1 as String
            val consoleName = p2 as String
            val activity = captured as MainActivity
            // The console switch resets state in a fixed order: it clears adopting device ids,
            // resets the main view model, marks the selection as not made and posts Loading. It
            // then resets each listener and starts cache clearing before switching.
            AppLogger.debug("switchConsole: consoleId=$consoleId, consoleName=$consoleName")
            val vm = activity.viewModel
            vm.launchTask(ClearAdoptingDeviceIds(vm, null))
            vm.resetState()
            val consoleViewModel = activity.consoleSharedViewModel
            consoleViewModel.selectedConsoleState.value = Result.success(false)
            consoleViewModel.fetchStateHolder.post(FetchState.Loading)
            consoleViewModel.listeners.forEach(GroupScreenState::reset)
            // launch returns without waiting for CacheClearer, so switchConsole is called before
            // the clearing is known to be done.
            consoleViewModel.viewModelScope.launch(block = CacheClearer(consoleViewModel, null))
            consoleViewModel.switchConsole(consoleId, consoleName)
            Unit
        }
        9 -> {
            val context = p1 as Context
            val newName = p2 as String
            val state = captured as State<PresetState>
            when {
                newName.isBlank() -> context.getString(R.string.home_alert_empty_space_name)
                // Unlike branch 6, the duplicate test trims the name, so " Kitchen " matches an
                // existing "Kitchen".
                newName.trim() in state.value.names -> context.getString(R.string.home_alert_duplicate_space_name)
                else -> null
            }
        }
        else -> {
            val day = p1 as DayOfWeek
            val selected = p2 as Boolean
            val viewModel = captured as AlarmSelectRepeatViewModel
            // selectedDays is changed in place once, outside the retry loop, so a retry never adds
            // or removes the day twice.
            val newSelected = viewModel.selectedDays
            if (selected) newSelected.add(day) else newSelected.remove(day)
            // Retry until the state flow accepts the updated list
            var current: AlarmRepeatsUiState
            // compareAndSet fails when another writer replaced the state after it was read. The
            // loop then rebuilds from the fresh value and flips isSelected only for the repeat
            // whose dayOfWeek equals day.
            do {
                current = viewModel.state.value
            } while (
                !viewModel.state.compareAndSet(
                    current,
                    AlarmRepeatsUiState(
                        current.repeats.map { if (it.dayOfWeek == day) it.copy(isSelected = selected) else it },
                    ),
                )
            )
            Unit
        }
    }
}
