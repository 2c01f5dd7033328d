/*
 * Builds the alarm list. Alarms are kept only when their device is in the space device list and is
 * also a controllable cached device; each kept alarm is then bound to that device and sorted. The
 * result replaces state on every upstream change for the life of viewModelScope, and launchTask
 * runs an alarm on/off update.
 */
package com.ui.unifi.play.alarm.presentation

import alarm.select.AlarmsUiState
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.console.tasks.MqttAwareViewModel
import alarm.select.AlarmModeUpdate
import alarm.select.DescendingScoreComparator
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import device.control.GroupDeviceSource
import app.group.ops.GroupActions
import app.remote.EncryptedStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn

class AlarmsViewModel(
   application: Application,
   playSharedPreferences: EncryptedStorage,
   deviceRepository: GroupDeviceSource,
   controlRepository: DeviceRepositoryProvider,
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
      // This is read once at construction, and later alarm changes arrive through the returned
      // flow.
      val alarms = controlRepository.get().getAlarms()

      val devices = deviceRepository.getSpaceDevicesFlow(true)

      // distinctUntilChanged stops a device-list emission that leaves the same alarms from
      // re-running the next step.
      val zippedFlow =
         combine(alarms, devices) { alarms, devices -> alarms.filter { alarm -> devices.any { it.id == alarm.deviceId } } }
            .distinctUntilChanged()

      val cachedDevicesFlow =
         deviceRepository.getCachedDevicesFlow(true)

      // combine waits until both flows have emitted once, so the list stays empty until then;
      // after that, either flow re-runs the binding. A match needs both the same id and
      // isControllable, and bindDevice attaches the cached device, not the space one.
      combine(zippedFlow, cachedDevicesFlow) { alarms, devices ->
         // Alarms whose device is missing or not controllable are dropped; the newest comes first.
         val sorted = alarms.mapNotNull { alarm ->
            devices.firstOrNull { it.id == alarm.deviceId && it.isControllable() }?.let { alarm.bindDevice(it) }
         }.sortedWith(DescendingScoreComparator())
         state.update { AlarmsUiState(sorted) }
      }
         .launchIn(viewModelScope)
   }

   /**
    * Switches an alarm on or off in the list and on its device.
    */
   internal fun launchTask(update: AlarmModeUpdate) = launchInScope { update.update() }
}
