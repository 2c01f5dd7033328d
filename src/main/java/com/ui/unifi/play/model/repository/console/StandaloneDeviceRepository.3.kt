package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.model.repository.console.datasource.IConsoleLocalDataSource
import com.ui.unifi.play.utility.MqttManager
import app.navigation.GroupDevice
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import logging.AppLogger
import app.remote.EncryptedStorage

class StandaloneDeviceRepository(
    private val playStorage: EncryptedStorage,
    private val consoleLocalDataSource: IConsoleLocalDataSource,
    private val mqttManager: MqttManager,
    private val externalScope: CoroutineScope
) : IControlRepository {

    private var updateOutdatedGroupDataJob: Job? = null

    // Group data timestamp last reported by each device.
    private val groupTimestampsByDeviceId: MutableMap<String, Long> = ConcurrentHashMap()

    private val lastKnownConnectedDeviceIds = consoleLocalDataSource.getLastKnownConnectedDeviceIds()

    private val disconnectedDeviceIds = mqttManager.disconnectedDeviceIds

    private val hasDisconnectedLastKnownDevices = MutableStateFlow(false)

    init {
        syncGroupData()
        updateHasDisconnectedLastKnownDevices()
    }

    private fun syncGroupData() {
        // Shared by the local functions below so that a new space replaces the previous observer.
        var observeGroupDataJob: Job? = null

        suspend fun purgeGroupData() {
            AppLogger.log.info("syncGroupData(), purge group data")

            updateOutdatedGroupDataJob?.cancel()
            groupTimestampsByDeviceId.clear()
            playStorage.preferences.edit()
                .remove("timestamp")
                .apply()
            clearAllGroup()
        }

        fun observeGroupData(spaceName: String) {
            // Cancelling the old observer keeps events from a previous space out of the timestamp
            // map.
            observeGroupDataJob?.cancel()

            observeGroupDataJob = mqttManager.groupsEvents
                .mapNotNull { it.mapToTimestampedGroups(this@StandaloneDeviceRepository, spaceName) }
                .onEach { timestampedGroups ->
                    timestampedGroups.onSuccess {
                        AppLogger.log.debug("syncGroupData(), processing group data")

                        // The reporting device's timestamp equals ourTimestamp, and the filter
                        // below is strict, so it never gets its own data back. With A=100 and B=80
                        // stored, an event at 120 publishes to both, and an event at 90 publishes
                        // only to B.
                        groupTimestampsByDeviceId[it.deviceId] = it.timestamp

                        updateOutdatedAmpDevicesWithOurGroupData(it.timestamp)
                    }.onFailure {
                        AppLogger.log.warn("syncGroupData: ", it)
                    }
                }
                .launchIn(externalScope)
        }

        // The requests run in parallel. If one fails, the others are cancelled and the error is
        // rethrown. A space with no devices sends nothing.
        suspend fun fetchGroupData(spaceName: String): List<Unit> = coroutineScope {
            consoleLocalDataSource.getDeviceIds(spaceName)
                .map { deviceId -> async { mqttManager.getGroups(deviceId) } }
                .awaitAll()
        }

        // Purge, observe, then fetch: old timestamps are gone before new events arrive, and
        // observing starts before the requests so events sent while they run are collected.
        suspend fun onSpaceChanged(spaceName: String) {
            AppLogger.log.debug("syncGroupData(), new space: $spaceName")
            purgeGroupData()
            observeGroupData(spaceName)
            fetchGroupData(spaceName)
        }

        // Reset and reload group data whenever the space changes.
        hasChanged(playStorage.spaceNameFlow)
            .onEach { spaceName ->
                AppLogger.log.debug("syncGroupData(), new space: $spaceName")
                onSpaceChanged(spaceName)
            }
            .launchIn(externalScope)
    }

    private fun updateHasDisconnectedLastKnownDevices() {
        // This emits only after both flows have emitted. The value is false when no last known
        // device is disconnected.
        lastKnownConnectedDeviceIds.combine(disconnectedDeviceIds) { lastKnownConnectedDeviceIds, disconnectedDeviceIds ->
            hasDisconnectedLastKnownDevices.update { _ ->
                lastKnownConnectedDeviceIds.any { it in disconnectedDeviceIds }
            }
        }.launchIn(externalScope)
    }

    // Publishes our group data to every device whose group data is older than ours.
    private suspend fun updateOutdatedAmpDevicesWithOurGroupData(ourTimestamp: Long) {
        // The groups are read once so every outdated device gets the same list.
        val ourGroups = consoleLocalDataSource.getAllGroups()

        // ConcurrentHashMap iteration is weakly consistent, so the observer may write while this
        // filters without an exception.
        groupTimestampsByDeviceId
            .filter { (_, timestamp) ->
                timestamp < ourTimestamp
            }
            .forEach { (deviceId, theirGroupsTimestamp) ->
                AppLogger.log.debug("publishOurGroupData(), our=$ourTimestamp, deviceId=$deviceId, their=$theirGroupsTimestamp")
                mqttManager.setGroups(deviceId, ourTimestamp, ourGroups)
                setNewAudioSourceByGroupBroadcastingMode(deviceId, ourGroups)
            }
    }


    override suspend fun addGroupDevices(
        groupId: String, groupDevices: List<GroupDevice>
    ) {
        updateGroupDevices(groupId, groupDevices)
    }
}
