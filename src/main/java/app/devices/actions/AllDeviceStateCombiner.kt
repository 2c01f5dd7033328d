/*
 * Builds the all-devices screen state from discovery results, known amp devices, play timestamps,
 * now-playing streams and active alarms. Discovered and rediscovered devices become plain cards
 * sorted by title. Known visible devices get their cards from deviceItemFactory. The three lists
 * are then joined into deviceCardsState.
 */
package app.devices.actions

import app.alarm.Alarm
import app.audio2.AudioStream
import app.volume.Device as Device2
import kotlinx.collections.immutable.toImmutableList
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import kotlinx.coroutines.flow.update

internal fun AllDeviceViewModel.combineAllDeviceState(
    data: Pair<List<Device>, List<Device>>,
    existingDevices: List<AmpDevice>,
    playStates: Map<String, Long>,
    nowPlayingStatesList: Map<String, AudioStream?>,
    activeAlarmsList: List<Alarm>
) {
    // The pair's first list is treated as rediscovered devices and the second as discovered ones.
    val (rediscovered, discovered) = data

    // Update the live list with the latest data from the flow.
    pendingUpdates.clear()
    // pendingUpdates is cleared before it is refilled, so entries from an earlier call never carry
    // over into this one.
    pendingUpdates.addAll(existingDevices)

    val rediscoveredCardList = (rediscovered
        .map {
            DeviceCardUiState(
                id = it.id,
                title = it.outerName,
                model = it.model,
                mac = it.mac,
                version = it.outerFirmwareVersion,
                deviceStateType = DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED,
                volume = Device2(it.id, 0, 29, null, false)
            )
        }
        .sortedBy { it.title })

    val discoveredCardList = (discovered.map {
        DeviceCardUiState(
            id = it.id,
            title = it.outerName,
            model = it.model,
            mac = it.mac,
            version = existingDevices.find { da -> da.mac == it.mac }?.firmwareVersion,
            deviceStateType = DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED,
            volume = Device2(it.id, 0, 29, null, false),
            needToUpdateNetwork = true,
        )
    }.sortedBy { it.title })

    val existingCardList = existingDevices
        .filter { it.isVisibleInDeviceList }
        .filter { e ->
            discoveredCardList.find { it.mac == e.mac } == null
        }
        .map { device ->
            val createdCard = deviceItemFactory.getDeviceCardUiState(
                device = device,
                deviceMacsNeedUpdateNetwork = discovered.map { it.mac },
                audioStream = nowPlayingStatesList[device.id],
                isVolumeChanging = mutedStates[device.id] == true,
                alarm = activeAlarmsList.find { it.id == device.info.activeAlarm },
                updateTimestamp = playStates[device.id]
            )
            createdCard
        }
        // sortByDeviceOrder (DeviceCardUiStateKt) is not in the build yet: by title meanwhile.
        .sortedBy { it.title }

    deviceCardsState.update {
        // Known cards come first, then discovered, then rediscovered. newDevices stays at its
        // empty default.
        val newDeviceList = existingCardList + (discoveredCardList + rediscoveredCardList)
        AllDeviceScreenUiState(devices = newDeviceList.toImmutableList())
    }
}
