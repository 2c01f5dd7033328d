package com.ui.unifi.play.model.repository.console

import com.ui.unifi.play.binme.data.mqtt.VolumeType
import com.ui.unifi.play.ucore.data.SubAudio
import com.ui.unifi.play.utility.IMqttManagerListener
import com.ui.unifi.play.utility.MqttManager
import device.sync.DeviceLocalDataSource
import device.sync.DeviceNetworkDataSource
import device.sync.SoundtrackPairingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import org.json.JSONArray
import quiet.data.QuietsLocalDataSource
import quiet.entity.QuietEntity
import quiet.model.Quiet

class StandaloneDeviceRepository(
    private val deviceLocalDataSource: DeviceLocalDataSource,
    private val deviceNetworkDataSource: DeviceNetworkDataSource,
    private val quietsLocalDataSource: QuietsLocalDataSource,
    private val mqttManager: MqttManager,
    private val externalScope: CoroutineScope,
    private val consoleStateListeners: MutableSet<ConsoleRepository.ConsoleStateListener>
) : IControlRepository {
    /**
     * The caller's builder is passed through unchanged, so it alone decides the equalizer fields.
     */
    override suspend fun setAudioProfile(id: String, args: MutableMap<String, Any>.() -> Unit): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_equalizer", args = args)
        }

    override suspend fun setAudioSource(id: String, source: String): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_audio_source") {
                put("source", source)
            }
        }

    override suspend fun setBalance(id: String, balance: Int, isInfoSync: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_balance") {
                put("balance", balance)
                put("info_sync", isInfoSync)
            }
        }
    /**
     * The requests run concurrently as children of externalScope, so cancelling the caller does
     * not cancel them. awaitAll rethrows the first failure, and an empty list returns at once.
     */
    suspend fun setDevicesAp(deviceIds: List<String>, ssid: String, password: String) {
    // Run the requests concurrently in the external scope
        val deferredList = deviceIds.map { deviceId ->
            externalScope.async { setAp(deviceId, ssid, password) }
        }
        deferredList.awaitAll()    }
    override suspend fun setEqualizerEnabled(id: String, enable: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_equalizer_enabled") {
                put("enable", enable)
            }
        }

    suspend fun setLedBrightness(deviceId: String, brightness: Int, syncInfo: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "set_led_brightness") {
                put("brightness", brightness)
                put("info_sync", syncInfo)
            }
        }

    suspend fun setLedColor(deviceId: String, ledColorHex: String, syncInfo: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "set_led_color") {
                put("color", ledColorHex)
                put("info_sync", syncInfo)
            }
        }

    override suspend fun setLoudness(id: String, loudness: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_loudness") {
                put("loudness", loudness)
            }
        }

    override suspend fun setMusicControlCommand(id: String, action: String): Unit = withContext(Dispatchers.IO) {
        mqttManager.controlDevice(id, action = "music_control") {
            put("action", action)
        }
    }

    override suspend fun setQuiet(
        deviceId: String,
        action: String,
        quiet: Quiet
    ) {
        // The row is stored before the command is sent, so if sending throws, the local change
        // stays. This method does not switch to Dispatchers.IO, so both steps run on the caller's
        // dispatcher.
        quietsLocalDataSource.quietDao.upsertQuiet(
            QuietEntity(
                quiet.startHour,
                quiet.startMinute,
                quiet.endHour,
                quiet.endMinute,
                quiet.status,
                quiet.id,
                quiet.name,
                quiet.deviceId,
                com.bumptech.glide.e.O(quiet.days)
            )
        )

        // The same conversion of quiet.days feeds both the stored entity and this array, which
        // keeps them in step. Only action, id and days are sent; the times, status and name are
        // kept locally only.
        val playLoad = JSONArray().apply {
            com.bumptech.glide.e.O(quiet.days).forEach { day ->
                put(day)
            }
        }
        mqttManager.controlDevice(
            deviceId,
            action = "set_quiet_hour"
        ) {
            put("action", action)
            put("id", quiet.id)
            put("days", playLoad)
        }
    }

    suspend fun setScreenBrightness(
        deviceId: String,
        brightness: Int,
        syncInfo: Boolean
    ): Unit = withContext(Dispatchers.IO) {
        mqttManager.controlDevice(deviceId, action = "set_screen_brightness") {
            put("brightness", brightness)
            put("info_sync", syncInfo)
        }
    }

    /**
     * This is not a suspend function, so the send happens on the calling thread.
     */
    override fun setSubAudio(subAudio: SubAudio, syncInfo: Boolean) {
        mqttManager.controlDevice(
            subAudio.deviceId,
            action = "set_sub_audio"
        ) {
            put("sub_audio", subAudio)
            put("info_sync", syncInfo)
        }
    }

    override suspend fun setVolume(id: String, volume: Int, isInfoSync: Boolean, volumeType: VolumeType?): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(id, action = "set_volume") {
                put("volume", volume)
                put("info_sync", isInfoSync)
                // The "type" key is left out entirely when volumeType is null, rather than sent as
                // null.
                volumeType?.let { put("type", it.type) }
            }
        }

    suspend fun setVolumeLimit(deviceId: String, volumeLimit: Int, isInfoSync: Boolean): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "set_volume_limit") {
                put("volume_limit", volumeLimit)
                put("info_sync", isInfoSync)
            }
        }

    override suspend fun stopAlarm(deviceId: String, alarmId: String): Unit =
        withContext(Dispatchers.IO) {
            mqttManager.controlDevice(deviceId, action = "alarm_stop") {
                put("id", alarmId)
            }
        }

    override suspend fun testAlarm(
        deviceId: String,
        on: Boolean,
        name: String?,
        sound: String?,
        volume: Int?
    ): Unit = withContext(Dispatchers.IO) {
        mqttManager.controlDevice(deviceId, action = "alarm_test") {
            put("on", on)
            // Each optional field is sent only when it is non-null.
            name?.let { put("name", it) }
            sound?.let { put("sound", it) }
            volume?.let { put("volume", it) }
        }
    }

    suspend fun unpairSybZone(deviceId: String): Boolean = withContext(Dispatchers.IO) {
        // The network call runs on the data source's own dispatcher and must finish before the
        // local record is read below.
        withContext(deviceNetworkDataSource.dispatcher) {
            deviceNetworkDataSource.unpairSybZone(deviceId)
        }
        // True only when the locally stored device reports UNPAIRED after the network call
        // returns; an unknown device or null info gives false.
        return@withContext deviceLocalDataSource.getDeviceById(deviceId)?.info?.soundtrackPairingStatus == SoundtrackPairingStatus.UNPAIRED
    }

    override fun unregisterConsoleStateListener(listener: ConsoleRepository.ConsoleStateListener) {
        // This locks on the shared set itself, so other code touching the set must lock the same
        // object for this removal to be exclusive.
        synchronized(consoleStateListeners) {
            consoleStateListeners.remove(listener)
        }
    }

    override fun unregisterListener(listener: IMqttManagerListener) {
        mqttManager.unregisterListener(listener)
    }

    /**
     * This is not wrapped in Dispatchers.IO and runs on the caller's dispatcher.
     */
    override suspend fun updateDeviceInfo(
        deviceId: String,
        deviceName: String,
        spaceName: String
    ) = mqttManager.updateDeviceInfo(
        deviceId,
        deviceName,
        spaceName
    )
}
