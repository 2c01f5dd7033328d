/*
 * Backs the alarm editor. uiState holds the edited Alarm and the setters rewrite it, while
 * sharedState pairs it with the AmpDevice that ResolveAlarmCoroutine yields in order to expose the
 * test-play flag. Devices are resolved in two chains, one keyed on deviceIdState and one on
 * uiState, and each chain hands non-null results to its own coroutine. Saving, testing and
 * deleting each launch a coroutine in viewModelScope.
 */
package com.ui.unifi.play.alarm.presentation

import alarm.select.AlarmSaved
import alarm.select.AlarmSettingUiState
import alarm.select.EmitAlarmSavedCoroutine
import alarm.select.EmitAlarmStateCoroutine
import alarm.select.SaveAlarmCoroutine
import alarm.select.AlarmViewModelThunk
import alarm.select.ControllableDeviceCoroutine
import alarm.select.EmitDismissCoroutine
import alarm.select.LoadSelectedAlarmCoroutine
import alarm.select.ResolveAlarmCoroutine
import alarm.select.TestAlarmCoroutine
import alarm.select.UncontrollableDeviceCoroutine
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alarm.Alarm
import app.devices.QuietRepositoryAccess
import com.ui.unifi.play.model.data.device.AmpDevice
import java.time.Clock
import app.group.ops.GroupActions
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class AlarmViewModel(
   savedStateHandle: SavedStateHandle,
   repositoryAccess: QuietRepositoryAccess,
   alarmStore: GroupActions,
   deviceStore: GroupActions,
   scheduleStore: GroupActions,
   settingsStore: GroupActions,
   private val timeProvider: Clock,
   val stateUpdateBlocker: UiStateUpdateBlocker,
) : ViewModel() {
   @JvmField
   val alarmStore: GroupActions = alarmStore
   @JvmField
   val deviceStore: GroupActions = deviceStore
   val scheduleStore: GroupActions = scheduleStore
   @JvmField
   val settingsStore: GroupActions = settingsStore
   /**
    * This is null when no id argument was passed, and saveAlarm then always uses the add action.
    */
   val alarmId: String? = savedStateHandle.get<String>("id")
   val deviceIdState = MutableStateFlow<String?>(null)
   /**
    * When getAlarm gives no flow, emptyFlow is used, and it emits nothing.
    */
   val alarm = repositoryAccess.repository.value.getAlarm(alarmId ?: "") ?: emptyFlow()
   /**
    * transformLatest cancels the resolver for an earlier id when a new one arrives, and
    * distinctUntilChanged drops repeats of the same device.
    */
   val uiStateFlow = deviceIdState
      .transformLatest(ResolveAlarmCoroutine(0, this))
      .map { it as AmpDevice? }
      .distinctUntilChanged()
   val uiState: MutableStateFlow<Alarm>

   /** The edited alarm as the pickers' results update it (DeferredAction reads it as state). */
   val state: MutableStateFlow<Alarm> get() = uiState

   /**
    * Get the saving flag.
    */
   val saving: MutableStateFlow<Boolean>

   /**
    * Get the UI state.
    */
   val sharedState: StateFlow<AlarmSettingUiState>
   val uiEvents: MutableSharedFlow<Any>

   /**
    * Observe the UI events.
    */
   @JvmField
   val uiEventsFlow: SharedFlow<Any>
   val messageEvents: MutableSharedFlow<Any>

   /**
    * Observe the message events.
    */
   val messageEventsFlow: SharedFlow<Any>

   @JvmField
   val deviceSelectHandler: AlarmViewModelThunk

   /**
    * Initialize view model.
    */
   init {
      // Built once; used for the initial edit state and the initial UI state.
      val defaultAlarm = lazy { Alarm() }

      this.uiState = MutableStateFlow<Alarm>(defaultAlarm.value)
      // The resolver restarts on every new uiState value, including name or time edits, not just
      // device changes.
      val uiStateFilteredFlow = uiState
         .transformLatest(ResolveAlarmCoroutine(1, this))
         .map { it as AmpDevice? }
         .distinctUntilChanged()

      this.saving = MutableStateFlow<Boolean>(false)

      // Recomputed whenever either the alarm or its device changes, and a missing device gives
      // isTestingAlarm false. WhileSubscribed(5000) keeps the upstream running for five seconds
      // after the last collector leaves; without collectors, value keeps its last result, and
      // toggleTestAlarm reads that value.
      this.sharedState = combine(
         uiState,
         uiStateFilteredFlow,
      ) { alarm, device -> AlarmSettingUiState(alarm.bindDevice(device), device?.info?.isTestingAlarm ?: false) }
         .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AlarmSettingUiState(defaultAlarm.value.bindDevice(null), false))

      // Both event flows have no replay and no buffer, so emit suspends until every current
      // subscriber takes the event, and an event sent with no subscriber is lost.
      this.uiEvents = MutableSharedFlow<Any>()
      this.uiEventsFlow = uiEvents.asSharedFlow()
      this.messageEvents = MutableSharedFlow<Any>()
      this.messageEventsFlow = messageEvents.asSharedFlow()

      this.deviceSelectHandler = AlarmViewModelThunk(this, 0)

      viewModelScope.launch { LoadSelectedAlarmCoroutine(this@AlarmViewModel) }

      // Non-null devices from the deviceIdState chain go to ControllableDeviceCoroutine, and those
      // from the uiState chain go to UncontrollableDeviceCoroutine, both for the life of
      // viewModelScope.
      uiStateFlow.filterNotNull().onEach { ControllableDeviceCoroutine(this, it) }
         .launchIn(viewModelScope)

      uiStateFilteredFlow.filterNotNull().onEach { UncontrollableDeviceCoroutine(this, it) }
         .launchIn(viewModelScope)
   }

   /**
    * Set new device select state.
    */
   fun selectDevice(deviceId: String) {
      // This compare-and-set retry works like update: only deviceId is replaced, and other edits
      // survive concurrent writes.
      while (true) {
         val current = uiState.value
         if (uiState.compareAndSet(current, current.copy(deviceId = deviceId))) break
      }
   }

   /**
    * Set new alarm name state.
    */
   fun renameAlarm(alarmName: String) {
      while (true) {
         val current = uiState.value
         if (uiState.compareAndSet(current, current.copy(name = alarmName))) break
      }
   }

   /**
    * Save edited alarm, or emit a dismiss when no device is selected.
    */
   fun saveAlarm(dismiss: Boolean) {
      val alarm = uiState.value

      // If no device selected for the alarm
      val deviceId = alarm.deviceId.takeIf { it.isNotEmpty() }
      if (deviceId == null) {
         viewModelScope.launch(block = EmitDismissCoroutine(this))
         return
      }

      // The action is add for a new alarm or when dismiss is set, and mod otherwise; for example,
      // alarmId "a1" with dismiss false sends mod with the current uiState alarm.
      viewModelScope.launch(
         block = SaveAlarmCoroutine(
            deviceId,
            this,
            if (alarmId == null || dismiss) "add" else "mod",
            alarm,
            dismiss
         )
      )
   }

   /**
    * Saves the alarm. When an alarm moves to another device it is added there and deleted from the
    * device it was on.
    */
   fun saveAlarm() {
      // For example, alarmId a1, deviceIdState d1 and an edited deviceId d2 pass true, so the save
      // runs as add. An unchanged device passes false and runs as mod, and a new alarm runs as add
      // either way.
      val previousDeviceId = deviceIdState.value
      saveAlarm(alarmId != null && previousDeviceId != null && previousDeviceId != uiState.value.deviceId)
   }

   fun setAlarmName(name: String) = renameAlarm(name)

   /**
    * Only hour and minute change, and update retries like the compare-and-set loops above.
    */
   fun setAlarmTime(hour: Int, minute: Int) = uiState.update { it.copy(hour = hour, minute = minute) }

   fun setAlarmVolume(volume: Int, finished: Boolean) = uiState.update { it.copy(volume = volume) }

   /**
    * Starts the test play of the alarm on its device, or stops a running one.
    */
   fun toggleTestAlarm() {
      val alarm = uiState.value
      // Without a device, the same dismiss event as in saveAlarm is emitted instead.
      if (alarm.deviceId.isEmpty()) {
         viewModelScope.launch(block = EmitDismissCoroutine(this))
         return
      }
      // Sends the opposite of sharedState's isTestingAlarm, which comes from the device info,
      // together with the current alarm.
      viewModelScope.launch(block = TestAlarmCoroutine(this, alarm.deviceId, !sharedState.value.isTestingAlarm, alarm))
   }

   /**
    * Asks for confirmation; the dialog's primary button calls [deleteAlarm].
    */
   fun onDeleteAlarm() {
      viewModelScope.launch(block = EmitAlarmSavedCoroutine(this))
   }

   fun deleteAlarm() {
      viewModelScope.launch { EmitAlarmStateCoroutine(this@AlarmViewModel) }
   }


}
