/*
 * Backs the alarm-sound picker: five bundled raw sounds, where selectedSound is matched against
 * each row's name to mark the selection and is also carried in the published state. updateSound
 * changes the selection and previews the tapped sound through the shared AlarmPlayer's
 * MediaPlayer.
 */
package com.ui.unifi.play.alarm.presentation

import alarm.select.AlarmSoundUiState
import alarm.select.AlarmSoundsUiState
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.console.tasks.MqttAwareViewModel
import app.alarm.AlarmPlayer
import com.ui.unifi.play.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.flow4.PreparedListener
import timber.log.Timber

class AlarmSelectSoundViewModel(
   savedStateHandle: SavedStateHandle,
   private val application: Application,
   val soundRepository: AlarmPlayer,
) : MqttAwareViewModel(application) {
   /**
    * The last argument of each row is the name used for matching; a label such as "Lunar Chimes
    * (Default)" plays no part in matching.
    */
   val sounds: List<AlarmSoundUiState>
   var selectedSound: String
   private val state: MutableStateFlow<AlarmSoundsUiState>

   /**
    * Get the UI state.
    */
   val uiState: StateFlow<AlarmSoundsUiState>

   /**
    * Initialize view model.
    */
   init {
      // A missing argument falls back to Lunar Chimes, which equals the first row's name but not
      // its label.
      selectedSound = savedStateHandle.get<String>("sound") ?: "Lunar Chimes"
      sounds = listOf<AlarmSoundUiState>(
         AlarmSoundUiState(R.raw.alarm_01_lunar_chimes, "Lunar Chimes (Default)", false, "Lunar Chimes"),
         AlarmSoundUiState(R.raw.alarm_02_island_breeze, "Island Breeze", false, "Island Breeze"),
         AlarmSoundUiState(R.raw.alarm_03_cosmic_bounce, "Cosmic Bounce", false, "Cosmic Bounce"),
         AlarmSoundUiState(R.raw.alarm_04_digital_ripple, "Digital Ripple", false, "Digital Ripple"),
         AlarmSoundUiState(R.raw.alarm_05_jungle_rhythm, "Jungle Rhythm", false, "Jungle Rhythm")
      )
      // This placeholder is replaced by refreshSelection before init ends.
      this.state = MutableStateFlow<AlarmSoundsUiState>(AlarmSoundsUiState("", listOf<AlarmSoundUiState>()))
      this.uiState = state.asStateFlow()

      refreshSelection()
   }

   /**
    * Recalculate UI state based on selection.
    */
   fun refreshSelection() {
      // Uses the same compare-and-set retry as a plain update. For example, selectedSound Island
      // Breeze marks only the second row, and an unknown name marks none.
      while (true) {
         val current = state.value
         val list = sounds.map { sound ->
            AlarmSoundUiState(
               sound.source,
               sound.outerName,
               sound.name == selectedSound,
               sound.name
            )
         }
         if (state.compareAndSet(current, AlarmSoundsUiState(selectedSound, list))) break
      }
   }

   /**
    * Selects the tapped sound and plays it in a loop as a preview.
    */
   fun updateSound(sound: AlarmSoundUiState) {
      // The selection is published before playback starts, so it stands even if preparing the
      // sound fails.
      selectedSound = sound.name
      refreshSelection()
      soundRepository.stop()
      try {
         // use closes the resource descriptor once setDataSource has returned.
         application.resources.openRawResourceFd(sound.source).use { afd ->
            soundRepository.mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
         }
         soundRepository.mediaPlayer.isLooping = true
         soundRepository.mediaPlayer.setOnPreparedListener(PreparedListener(soundRepository.mediaPlayer, soundRepository))
         // prepareAsync returns at once, and PreparedListener is invoked when preparation
         // finishes.
         soundRepository.mediaPlayer.prepareAsync()
      } catch (e: Exception) {
         // Failures are only logged: the caller gets no error, and the new selection stays.
         Timber.e(e, "updateSound")
      }
   }

}
