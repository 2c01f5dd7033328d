/*
 * Provides one two-argument function object that stands in for many bound method references, where
 * id picks the type the bound receiver is cast to and what runs with the two arguments. Most
 * branches cast the arguments, call the receiver or launch a coroutine in a scope, then return
 * Unit. Ids 0 and 18 return the target's own result, and id 2 returns the flag it computes. An id
 * paired with a receiver or arguments of other types throws ClassCastException at the cast.
 */
package app.device

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import alarm.select.EmitCloseCoroutine
import app.audio2.AudioControl
import app.devices.actions.SetDeviceAmountContinuation
import app.devices.actions.SetLedBrightnessContinuation
import app.devices.actions.SetScreenBrightnessContinuation
import app.devices.actions.SetVolumeLimitContinuation
import app.groups.RenameGroupContinuation
import app.groups.SetGroupLoudnessContinuation
import app.groups.SetGroupVolumeContinuation
import app.grouptasks.SetGroupLedColorContinuation
import app.levels.sumVolumes
import app.levels.withVolume
import app.device.DeviceLookup
import app.lookup.DeviceRepository
import app.matching.findMatchingGroup
import app.ui.home.RenameDeviceContinuation
import app.volume.Volumes as GroupVolumes
import com.ui.unifi.play.alarm.presentation.AlarmViewModel
import com.ui.unifi.play.binme.data.mqtt.VolumeType
import com.ui.unifi.play.group.presentation.CreateGroupViewModel
import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel
import com.ui.unifi.play.viewmodel.groups.AllGroupsViewModel
import com.ui.unifi.play.viewmodel.groups.TorveTorViewModel
import com.ui.unifi.play.viewmodel.home.HomeViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

// Bound function reference; [id] selects which target is invoked.
class DispatchingReference(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  private val id: Int
) : FunctionReferenceImpl(
  arity,
  receiver,
  owner,
  name,
  signature,
  flags
), (Any?, Any?) -> Any? {
  /**
   * Any id outside 0 to 19 falls to the else branch, so each id must match the receiver given to
   * the constructor.
   */
  override operator fun invoke(first: Any?, second: Any?): Any? {
    return when (this.id) {
      // Passes the continuation through and returns handle's result unchanged.
      0 -> (this.receiver as ButtonBlock).handle(first as AudioSourceSelectAction, second as Continuation<*>)
      1 -> {
        (this.receiver as CreateGroupViewModel).updateMembers(first as String, second as List<*>)
        Unit
      }
      2 -> {
        val descriptor = first as SerialDescriptor
        val index = (second as Number).toInt()
        val holder = this.receiver as R9.g
        // True only when the element at index is not optional yet its descriptor allows null. The
        // value is both stored on the holder and returned.
        holder.b = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        holder.b
      }
      // Cases 3, 4, 5 and 7 change no state here. Each launches a coroutine in the view model's
      // scope with the new value and the boolean, then returns Unit without waiting for it.
      3 -> {
        val vm = this.receiver as DeviceDetailViewModel
        vm.viewModelScope.launch(block = SetScreenBrightnessContinuation(vm, (first as Number).toInt(), second as Boolean, null))
        Unit
      }
      4 -> {
        val vm = this.receiver as DeviceDetailViewModel
        vm.viewModelScope.launch(block = SetLedBrightnessContinuation(vm, (first as Number).toInt(), second as Boolean, null))
        Unit
      }
      5 -> {
        val vm = this.receiver as DeviceDetailViewModel
        // Color.value is the packed ULong of the colour, and its bits are passed on as a Long.
        vm.viewModelScope.launch(block = SetDeviceAmountContinuation(vm, (first as Color).value.toLong(), second as Boolean, null))
        Unit
      }
      6 -> {
        (this.receiver as DeviceDetailViewModel).setVolume((first as Number).toInt(), second as Boolean)
        Unit
      }
      7 -> {
        val vm = this.receiver as DeviceDetailViewModel
        vm.viewModelScope.launch(block = SetVolumeLimitContinuation(vm, (first as Number).toInt(), second as Boolean, null))
        Unit
      }
      8 -> {
        val groupId = first as String
        val volume = (second as Number).toInt()
        val vm = this.receiver as AllGroupsViewModel
        // The group is looked up once and then reused, so while groupState stays set, later calls
        // scale from that same base rather than from already-scaled values.
        if (vm.groupState == null) {
          vm.groupState = findMatchingGroup(vm.groups, groupId)
        }
        val state = vm.groupState
        if (state != null) {
          val group = state.group
          if (group != null) {
            val devices = state.devices?.map {
              // Enabled devices scale with the group. With a base group volume of 50, a new volume
              // of 60 and a device at 40, the result is (1 + 10/50) * 40 = 48. A device equal to
              // the group volume, or any device when the group volume is 0 (where the ratio would
              // divide by zero), takes 60 directly. Disabled devices keep their value.
              val previousVolume = if (it.enabled) {
                if (group.volume != 0 && it.value != group.volume) {
                  ((1.0f + volume.minus(group.volume.toFloat()) / group.volume.toFloat()) * it.value).roundToInt()
                } else volume
              } else it.value
              // The result is capped at the device's maxVolume and written to limit, so a
              // maxVolume of 45 turns 48 into 45.
              val maxAllowedVolume = min(it.maxVolume, previousVolume)
              it.copy(limit = maxAllowedVolume)
            }
            // The group volume becomes sumVolumes of the new device list, not the requested
            // volume.
            val totalVolume = sumVolumes(devices)
            val groupVolume = GroupVolumes(group.copy(volume = totalVolume), devices)
            vm.uiState.update { uiState ->
              uiState.copy(groups = uiState.groups.map { item ->
                if (item.id == groupId) {
                  // Setting true is repeatable, so it does no harm if update reruns the lambda.
                  // Only the item with the matching id is replaced.
                  vm.editedGroups[groupId] = true
                  item.copy(volumes = groupVolume, isEdited = true)
                } else item
              })
            }
            // Pushed with false after the UI state already shows the new volumes.
            vm.updateGroupMembers(groupId, groupVolume, false)
          }
        }
        Unit
      }
      9 -> {
        val vm = this.receiver as TorveTorViewModel
        vm.viewModelScope.launch(block = SetGroupVolumeContinuation(vm, (first as Number).toInt(), second as Boolean, null))
        Unit
      }
      10 -> {
        val vm = this.receiver as TorveTorViewModel
        vm.viewModelScope.launch(block = SetGroupLoudnessContinuation(vm, (first as Number).toInt(), second as Boolean, null))
        Unit
      }
      11 -> {
        val color = (first as Color).value.toLong()
        val commit = second as Boolean
        val vm = this.receiver as TorveTorViewModel
        val groupSource = vm.groupSource
        val groupId = vm.groupId
        // Runs in the group source's scope, not the view model's, with the group id read at call
        // time.
        groupSource.scope.launch(block = SetGroupLedColorContinuation(groupSource, groupId, color, commit, null))
        Unit
      }
      12 -> {
        val volume = (first as Number).toInt()
        val vm = this.receiver as TorveTorViewModel
        // When second is true, the snapshot is dropped and volumes are pushed with true, and the
        // given volume is not applied. The next false call then takes a fresh snapshot.
        if (second as Boolean) {
          vm.currentGroup = null
          vm.pushVolumes(true)
        } else {
          val nowPlaying = vm.nowPlaying
          if (vm.currentGroup == null) {
            val current = nowPlaying.value
            // The snapshot copies nowPlaying with the group volume and every device limit set to
            // 0.
            vm.currentGroup = GroupVolumes(
              current.group?.copy(volume = 0),
              current.devices?.map { it.copy(limit = 0) }
            )
          }
          val snapshot = vm.currentGroup
          if (snapshot != null) {
            val group = snapshot.group
            val devices = snapshot.devices?.map {
              val previousVolume = if (it.enabled) {
                // For a snapshot built here the group volume is 0, so each enabled device takes
                // volume directly. The ratio path serves a non-zero group volume: going from 40 to
                // 50 scales a device at 20 to 1.25 * 20 = 25. With no group the ratio is 0 and the
                // device keeps its value.
                if (group != null && group.volume == 0 || group != null && it.value == group.volume) {
                  volume
                } else {
                  val ratio = if (group != null) {
                    (volume - group.volume.toFloat()) / group.volume.toFloat()
                  } else 0.0f
                  ((ratio + 1.0f) * it.value).roundToInt()
                }
              } else it.value
              it.copy(limit = min(it.maxVolume, previousVolume))
            }
            val scaled = GroupVolumes(group?.copy(volume = sumVolumes(devices)), devices)
            // The scaled value is emitted first and then replaced, so nowPlaying ends holding
            // snapshot.withVolume(volume).
            nowPlaying.update { scaled }
            nowPlaying.update { snapshot.withVolume(volume) }
            vm.pushVolumes(false)
          }
        }
        Unit
      }
      13 -> {
        val vm = this.receiver as TorveTorViewModel
        vm.viewModelScope.launch(block = RenameGroupContinuation(vm, first as String, second as String, null))
        Unit
      }

      // Ids 14 and 15 make the same call with the same arguments.
      14 -> {
        (this.receiver as HomeViewModel).sendPlaybackControl(first as String, second as AudioControl)
        Unit
      }

      15 -> {
        (this.receiver as HomeViewModel).sendPlaybackControl(first as String, second as AudioControl)
        Unit
      }

      16 -> {
        val volume = (first as Number).toInt()
        val commitOverride = second as Boolean
        val vm = this.receiver as HomeViewModel
        val volumeFlow = vm.dialogState
        // As in id 12, the first call caches dialogState with the group volume and device limits
        // zeroed. Each later volume is applied to that cached base rather than to the last result.
        if (vm.defaultUiState == null) {
          val current = volumeFlow.value
          vm.defaultUiState = GroupVolumes(
            current.group?.copy(volume = 0),
            current.devices?.map { it.copy(limit = 0) }
          )
        }

        val defaults = vm.defaultUiState
        if (defaults != null) {
          volumeFlow.update { defaults.withVolume(volume) }

          // Only enabled devices are sent, each with its current value and a VolumeType derived
          // from its source. The selected tab goes along with the commit flag.
          val devices = volumeFlow.value.devices
          if (devices != null) {
            val availableDevices = devices.filter { it.enabled }.map {
              DeviceVolume(it.id, it.value, VolumeType.getType(it.source))
            }
            val playbackTab = vm.selectedTab
            vm.eventHandler.setVolumes(availableDevices, commitOverride, playbackTab)
          }
        }
        Unit
      }

      17 -> {
        val vm = this.receiver as HomeViewModel
        vm.viewModelScope.launch(block = RenameDeviceContinuation(vm, first as String, second as String, null))
        Unit
      }
      // Returns find's result directly.
      18 -> {
        (this.receiver as DeviceRepository).find(first as DeviceLookup, second as Continuation<*>)
      }
      19 -> {
        val hour = (first as Number).toInt()
        val minute = (second as Number).toInt()
        (this.receiver as AlarmViewModel).uiState.update { it.copy(hour = hour, minute = minute) }
        Unit
      }

      else -> {
        // The UI volume is updated first. The device only receives the volume, as WAV, while an
        // alarm test runs. An alarm with no device launches EmitCloseCoroutine instead.
        val volume = (first as Number).toInt()
        val commitOverride = second as Boolean
        val vm = this.receiver as AlarmViewModel
        vm.uiState.update { it.copy(volume = volume) }

        val sharedState = vm.sharedState
        val deviceId = sharedState.value.alarm.device?.id
        if (deviceId != null) {
          if (sharedState.value.isTestingAlarm) {
            vm.volumeController.setVolumes(listOf(DeviceVolume(deviceId, volume, VolumeType.WAV)), commitOverride, vm.deviceSelectHandler)
          }
        } else {
          vm.viewModelScope.launch(block = EmitCloseCoroutine(vm, null))
        }

        Unit
      }
    }
  }
}
