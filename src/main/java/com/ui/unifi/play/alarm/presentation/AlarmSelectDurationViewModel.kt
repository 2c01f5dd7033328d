/*
 * Backs the alarm-duration picker: six fixed options whose selected flag is recomputed from
 * selectedDuration and published through uiState. The saved-state argument seeds the choice, and
 * selectDuration changes it.
 */
package com.ui.unifi.play.alarm.presentation

import alarm.select.AlarmDurationUiState
import alarm.select.AlarmDurationsUiState
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.console.tasks.MqttAwareViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlarmSelectDurationViewModel(application: Application, savedStateHandle: SavedStateHandle) :
   MqttAwareViewModel(application) {
   /**
    * These are template rows whose flag stays false; only the copies held in state carry the
    * selection.
    */
   private val durations: List<AlarmDurationUiState>
   var selectedDuration: Int
   private val state: MutableStateFlow<AlarmDurationsUiState>

   /**
    * Get the UI state.
    */
   val uiState: StateFlow<AlarmDurationsUiState>

   /**
    * Initialize view model.
    */
   init {
      // The argument is a numeric string. When it is missing the value is 0, which is the No Limit
      // row; a non-numeric string throws NumberFormatException.
      selectedDuration = (savedStateHandle.get<String?>("alarmDuration")?.toInt()) ?: 0
      durations = listOf<AlarmDurationUiState>(
         AlarmDurationUiState(0, "No Limit", false),
         AlarmDurationUiState(2, "2 Minutes", false),
         AlarmDurationUiState(4, "4 Minutes", false),
         AlarmDurationUiState(6, "6 Minutes", false),
         AlarmDurationUiState(8, "8 Minutes", false),
         AlarmDurationUiState(10, "10 Minutes", false)
      )

      this.state = MutableStateFlow<AlarmDurationsUiState>(AlarmDurationsUiState(listOf<AlarmDurationUiState>()))

      this.uiState = state.asStateFlow()

      refreshSelection()
   }

   /**
    * Recalculate UI state based on selection.
    */
   fun refreshSelection() {
      // Retries until compareAndSet finds state unchanged since it was read. With selectedDuration
      // 4 only the 4 Minutes row is marked; a value that is not among the ids, such as 5, marks
      // none.
      while (true) {
         val current = state.value
         val list = durations.map { duration -> AlarmDurationUiState(duration.id, duration.name, duration.id == selectedDuration) }
         if (state.compareAndSet(current, AlarmDurationsUiState(list))) break
      }
   }

   /** A tapped duration row becomes the selection. */
   fun selectDuration(duration: AlarmDurationUiState) {
      selectedDuration = duration.id
      refreshSelection()
   }
}
