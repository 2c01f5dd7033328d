/*
 * Backs the alarm-repeat picker: seven fixed weekday rows, Sunday first, each marked selected when
 * its day is in selectedDays. The set is seeded from the saved-state argument and changed by
 * updateRepeatDays, which republishes the whole list through uiState.
 */
package com.ui.unifi.play.alarm.presentation

import alarm.select.AlarmRepeatUiState
import alarm.select.AlarmRepeatsUiState
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.console.tasks.MqttAwareViewModel
import app.alarm.toDayOfWeek
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.time.DayOfWeek
import java.util.LinkedHashSet

class AlarmSelectRepeatViewModel(application: Application, savedStateHandle: SavedStateHandle) :
   MqttAwareViewModel(application) {
   /**
    * Rows keep this Sunday-to-Saturday order whatever order the days were added to the set.
    */
   private val days: List<AlarmRepeatUiState>
   val selectedDays: MutableSet<DayOfWeek> //multi select of days
   private val state: MutableStateFlow<AlarmRepeatsUiState>

   /**
    * Get the UI state.
    */
   val uiState: StateFlow<AlarmRepeatsUiState>


   /**
    * Initialize view model.
    */
   init {
      // Holds comma-separated day numbers such as "1,3", each converted by toDayOfWeek; null or
      // empty leaves no day selected.
      val alarmRepeats = savedStateHandle.get<String?>("alarmRepeats")

      // Because this is a set, a number repeated in the argument collapses to a single day.
      selectedDays = LinkedHashSet<DayOfWeek>()
      if (alarmRepeats != null && !alarmRepeats.isEmpty()) {
         // Each piece must parse as an Int, so a space or a trailing comma throws
         // NumberFormatException.
         selectedDays.addAll(
            (alarmRepeats.split(",")
               .map { it.toInt() }).map { day -> day.toDayOfWeek() }
         )
      }
      days = listOf<AlarmRepeatUiState>(
         AlarmRepeatUiState(DayOfWeek.SUNDAY, "Every Sunday", false),
         AlarmRepeatUiState(DayOfWeek.MONDAY, "Every Monday", false),
         AlarmRepeatUiState(DayOfWeek.TUESDAY, "Every Tuesday", false),
         AlarmRepeatUiState(DayOfWeek.WEDNESDAY, "Every Wednesday", false),
         AlarmRepeatUiState(DayOfWeek.THURSDAY, "Every Thursday", false),
         AlarmRepeatUiState(DayOfWeek.FRIDAY, "Every Friday", false),
         AlarmRepeatUiState(DayOfWeek.SATURDAY, "Every Saturday", false)
      )

      this.state = MutableStateFlow<AlarmRepeatsUiState>(AlarmRepeatsUiState(listOf<AlarmRepeatUiState>()))
      this.uiState = state.asStateFlow()

      while (true) {
         val cur = state.value
         val list = days.map { day -> day.withSelected(selectedDays.contains(day.id)) }
         if (state.compareAndSet(cur, AlarmRepeatsUiState(list))) break
      }
   }

   /**
    * Ticks or unticks one day.
    */
   fun updateRepeatDays(day: AlarmRepeatUiState, checked: Boolean) {
      // Adding a day that is already present, or removing one that is absent, leaves the set
      // unchanged; the row list is then rebuilt from scratch.
      if (checked) selectedDays.add(day.id) else selectedDays.remove(day.id)
      state.value = AlarmRepeatsUiState(days.map { it.withSelected(selectedDays.contains(it.id)) })
   }
}
