package com.ui.unifi.play.alarm.presentation

import alarm.select.AlarmsUiState
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.console.tasks.MqttAwareViewModel
import app.control.ControlRepositoryHolder
import app.devices.DeviceFilterLambda
import device.control.GroupDeviceSource
import app.group.ops.GroupActions
import app.group.ui.SelectionStateLambda
import app.remote.EncryptedStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn

class AlarmsViewModel(
   application: Application,
   playSharedPreferences: EncryptedStorage,
   deviceRepository: GroupDeviceSource,
   controlRepository: ControlRepositoryHolder,
   alarmRepository: GroupActions
) : MqttAwareViewModel(application) {
   val alarmRepository: GroupActions
   val state: MutableStateFlow<AlarmsUiState>
   val uiState: StateFlow<AlarmsUiState>

   /**
    * Initialize view model.
    */
   init {
      this.alarmRepository = alarmRepository
      state = MutableStateFlow<AlarmsUiState>(AlarmsUiState(listOf()))
      uiState = state.asStateFlow()
      val alarms = controlRepository.provider.get().getAlarms()

      val devices = controlRepository.spaceRepository.getSpaceDevicesFlow(true)

      // Alarms and space devices are combined and deduplicated first, so an identical result does
      // not re-run SelectionStateLambda.
      val zippedFlow =
         combine(alarms, devices, DeviceFilterLambda(3, 5, null))
            .distinctUntilChanged()

      val cachedDevicesFlow =
         deviceRepository.getCachedDevicesFlow(true)

      // The returned Job is not kept, so collection runs until viewModelScope is cancelled, and
      // results reach state only through SelectionStateLambda.
      combine(zippedFlow, cachedDevicesFlow, SelectionStateLambda(this, null, 3))
         .launchIn(viewModelScope)
   }
}
