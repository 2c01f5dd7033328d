package com.ui.unifi.play.alarm.presentation

import alarm.select.AlarmSettingUiState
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
import app.combiners.AlarmStateCombiner
import app.comparators.EquivalenceCheck
import app.devices.QuietRepositoryAccess
import app.device.DeviceLookup
import app.device.TimeProvider
import app.flowactions.FlowWithAction
import app.flowops.FlowAdapter
import app.flowops.FlowProjection
import app.group.ops.GroupActions
import app.selectors.KeySelector
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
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
   private val timeProvider: TimeProvider,
   private val stateUpdateBlocker: UiStateUpdateBlocker,
) : ViewModel() {
   @JvmField
   val alarmStore: GroupActions = alarmStore
   @JvmField
   val deviceStore: GroupActions = deviceStore
   val scheduleStore: GroupActions = scheduleStore
   @JvmField
   val settingsStore: GroupActions = settingsStore
   /**
    * Without an id, getAlarm below is called with an empty string.
    */
   private val alarmId: String? = savedStateHandle.get<String>("id")
   private val deviceIdState = MutableStateFlow<String?>(null)
   private val alarm = repositoryAccess.controlRepository.value.getAlarm(alarmId ?: "")
   /**
    * transformLatest cancels the resolve for the previous device id when a new one arrives, and
    * results with an unchanged KeySelector(26) key are dropped.
    */
   val uiStateFlow = deviceIdState
      .transformLatest(ResolveAlarmCoroutine(null, this, 0))
      .distinctUntilChangedBy(KeySelector(26))
   val uiState: MutableStateFlow<Alarm>

   /**
    * Get the saving flag.
    */
   private val saving: MutableStateFlow<Boolean>

   /**
    * Get the UI state.
    */
   val sharedState: StateFlow<AlarmSettingUiState>
   private val uiEvents: MutableSharedFlow<Any>

   /**
    * Observe the UI events.
    */
   @JvmField
   val uiEventsFlow: SharedFlow<Any>
   private val messageEvents: MutableSharedFlow<Any>

   /**
    * Observe the message events.
    */
   fun getMessageEventsFlow(): SharedFlow<Any> {
      return messageEventsFlow
   }

   private val messageEventsFlow: SharedFlow<Any>

   @JvmField
   val deviceSelectHandler: AlarmViewModelThunk

   /**
    * Initialize view model.
    */
   init {
      // Built once; used for the initial edit state and the initial UI state.
      val defaultAlarm = lazy { Alarm() }

      this.uiState = MutableStateFlow<Alarm>(defaultAlarm.value)
      val uiStateFilteredFlow = uiState
         .transformLatest(ResolveAlarmCoroutine(null, this, 1))
         .distinctUntilChanged(EquivalenceCheck(25))

      this.saving = MutableStateFlow<Boolean>(false)

      // WhileSubscribed(5000) keeps the upstream alive for 5 seconds after the last subscriber
      // leaves. Until the first value arrives, the default alarm is shown with no bound device and
      // not saving.
      this.sharedState = combine(
         uiState,
         uiStateFilteredFlow,
         DeviceLookup(3, 2, null)
      )
         .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AlarmSettingUiState(defaultAlarm.value.bindDevice(null), false))

      // With no replay or buffer, emit suspends until collectors take the event, and events sent
      // while nobody collects are lost.
      this.uiEvents = MutableSharedFlow<Any>()
      this.uiEventsFlow = uiEvents.asSharedFlow()
      this.messageEvents = MutableSharedFlow<Any>()
      this.messageEventsFlow = messageEvents.asSharedFlow()

      this.deviceSelectHandler = AlarmViewModelThunk(this, 0)

      viewModelScope.launch(block = LoadSelectedAlarmCoroutine(this, null))

      combine(
         alarm,
         FlowProjection(FlowAdapter(uiStateFlow, 2), 10),
         saving,
         AlarmStateCombiner(this, null, 1)
      ).launchIn(viewModelScope)

      FlowWithAction(FlowAdapter(uiStateFlow, 2), ControllableDeviceCoroutine(this, null), 2)
         .launchIn(viewModelScope)

      FlowWithAction(FlowAdapter(uiStateFilteredFlow, 2), UncontrollableDeviceCoroutine(this, null), 2)
         .launchIn(viewModelScope)
   }

   /**
    * Set new device select state.
    */
   fun selectDevice(deviceId: String) {
      // Compare-and-set loop so a concurrent change to uiState is not lost.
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
         // copy is called positionally, so this sets the first constructor parameter of Alarm;
         // reordering Alarm's parameters changes what is renamed.
         if (uiState.compareAndSet(current, current.copy(alarmName))) break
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
         viewModelScope.launch(block = EmitDismissCoroutine(this, null))
         return
      }

      // Only reached with a non-empty deviceId; the dismiss flag is passed through unchanged.
      viewModelScope.launch(
         block = TestAlarmCoroutine(
            this,
            deviceId,
            dismiss,
            alarm,
            null
         )
      )
   }


}
