package app.devices.actions

import app.alarm.Alarm
import app.audio2.AudioStream
import app.volume.Device as Device2
import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.model.data.device.Device
import com.ui.unifi.play.viewmodel.data.DeviceStateType
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState
import com.ui.unifi.play.viewmodel.data.device.sortByDeviceOrder
import com.ui.unifi.play.viewmodel.devices.AllDeviceViewModel
import kotlinx.coroutines.flow.update

/**
 * Rebuilds every card from fresh flow data and replaces the previous state instead of merging into
 * it.
 */
private fun AllDeviceViewModel.combineAllDeviceState(
    data: Pair<List<Device>, List<Device>>,
    existingDevices: List<AmpDevice>,
    playStates: Map<String, Long>,
    nowPlayingStatesList: Map<String, AudioStream?>,
    activeAlarmsList: List<Alarm>
) {
    // The first pair element is rediscovered and the second is discovered; only discovered cards
    // are marked inaccessible.
    val (rediscovered, discovered) = data

    // Update the live list with the latest data from the flow.
    pendingUpdates.clear()
    // Cleared first so devices missing from this emission drop out of pendingUpdates.
    pendingUpdates.addAll(existingDevices)

    val rediscoveredCardList = V9.b.y(rediscovered
        .map {
            DeviceCardUiState(
                id = it.id,
                displayName = it.outerName,
                modelName = it.model,
                mac = it.mac,
                firmwareVersion = it.outerFirmwareVersion,
                state = DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED,
                device2 = Device2(it.id, 0, 29, null, false)
            )
        }
        .sortedWith(cardComparator))

    val discoveredCardList = V9.b.y(discovered.map {
        DeviceCardUiState(
            id = it.id,
            displayName = it.outerName,
            modelName = it.model,
            mac = it.mac,
            firmwareVersion = existingDevices.find { da -> da.mac == it.mac }?.firmwareVersion,
            state = DeviceStateType.DEVICE_STATE_TYPE_DISCOVERED,
            device2 = Device2(it.id, 0, 29, null, false),
            isErrorInaccessible = true,
        )
    }.sortedWith(cardComparator2))

    val existingCardList = existingDevices
        .filter { it.isVisibleInDeviceList() && it.info.space.equals("UniFi Play") }
        .filter { e ->
            discoveredCardList.find { it.mac == e.mac } == null
        }
        .map { device ->
            val createdCard = deviceItemFactory.getDeviceCardUiState(
                device = device,
                allDiscoveredDevices = discovered.map { it.mac },
                audioStream = nowPlayingStatesList[device.id],
                isMuted = mutedStates[device.id] == true,
                alarm = activeAlarmsList.find { it.alarmId == device.info.activeAlarm },
                lastSeen = playStates[device.id]
            )
            createdCard
        }
        .sortByDeviceOrder()

    _deviceCardsState.update {
        // Known devices come first, then discovered, then rediscovered.
        val newDeviceList = existingCardList + (discoveredCardList + rediscoveredCardList)
        AllDeviceScreenUiState(devices = (newDeviceList))
    }
}
