/*
 * Holds the dependencies and state shared by the device sync extension functions in this package,
 * including the MQTT client, the local device store and an in-memory sub-audio list. Construction
 * at once launches disconnectAllCoroutine in the external scope, so it runs alongside whatever the
 * caller does next. The companion holds the upgrade states that the handlers use to suppress
 * DISCONNECTED, a per-space device flow, and the upgrade check that info updates run.
 */
package device.sync

import androidx.datastore.preferences.core.edit
import alarm.AlarmDataRepository
import app.devices2.DeviceStateEntity
import quiet.QuietsLocalDataSource
import app.remote.EncryptedStorage
import com.ui.unifi.play.binme.data.mqtt.MqttInfoBody
import com.ui.unifi.play.binme.data.mqtt.UpgradeStatus
import com.ui.unifi.play.device.data.local.entity.DeviceEntity
import com.ui.unifi.play.ucore.data.DeviceState
import com.ui.unifi.play.ucore.data.SubAudio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

/**
 * 负责所有device的‘同步’，包括数据库和远程数据的同步。
 * */
class DeviceRepository2(
    private val playSharedPreferences: EncryptedStorage,
    internal val externalScope: CoroutineScope,
    internal val apiSource: MqttDeviceClient,
    internal val deviceLocalDataSource: DeviceRepository,
    internal val alarmDataSource: AlarmDataRepository,
    val quietRepository: QuietsLocalDataSource
) {

    // 在本地缓存 subAudio 数据
    internal val subAudioState = MutableStateFlow<List<SubAudio>>(emptyList())

    /**
     * Read-only view; writers update the internal subAudioState.
     */
    val subAudioFlow = subAudioState.asStateFlow()

    init {
        externalScope.launch { disconnectAllCoroutine() }
    }

    companion object {
        /**
         * 用来表示设备当前处于升级状态。
         * UPDATING - 升级中
         * REBOOTING - 升级重启中
         * */
        internal val upgradeStates = arrayOf(
            DeviceState.UPDATING, DeviceState.REBOOTING
        )

        /**
         * 获取指定 space 下的设备列表
         * */
        fun devicesInSpace(
            deviceRepository: DeviceRepository2,
            spaceName: String
        ): Flow<List<DeviceEntity>> {
            // Filters each emission of the full device table down to the space. It emits again
            // only when the ordered list of device ids changes, so edits to other fields of the
            // same devices produce no new emission.
            return deviceRepository.deviceLocalDataSource.deviceDao.getAllDeviceFlow()
                .map { devices -> devices.filter { it.spaceName == spaceName } }
                .distinctUntilChangedBy { devices -> devices.map { it.deviceId } }
        }

        suspend fun handleUpgradeStatus(
            repository: DeviceRepository2, dirtyDid: String, body: MqttInfoBody
        ) {
            val deviceRepository = repository.deviceLocalDataSource
            val upgradeStatus = UpgradeStatus.getStatus(body.upgradeStatus)
            // Only an UPGRADING status can lead to a write; every other status returns here.
            when (upgradeStatus) {
                UpgradeStatus.UPGRADING -> {
                    // 检查 DataStore 中是否已经记录编程中
                    val information = deviceRepository.updateProgressDataStore.data
                        .map { preferences -> preferences.asMap() }
                        .map { entries -> entries.mapKeys { it.key.name } }
                        .first()
                    // Progress store entries are keyed by preference name. A positive value for
                    // this device that is under 30 minutes old means nothing is written. Example:
                    // 10 minutes ago gives 600000 < 1800000 and returns; 40 minutes ago, no entry,
                    // or 0 falls through and writes UPDATING.
                    val updateTimestamp = information[dirtyDid] as Long?
                    if (updateTimestamp != null) {
                        val currentTime = System.currentTimeMillis()
                        val interval = 30.minutes.inWholeMilliseconds
                        // 这里去管理状态转换，只有时间超时的情况才去更新状态
                        if (updateTimestamp > 0L && ((currentTime - updateTimestamp) < interval)) {
                            return
                        }
                    }
                }

                else -> return
            }
            // 否则，更新设备状态为 "编程中"
            deviceRepository.updateDeviceState(
                DeviceStateEntity(
                    deviceId = dirtyDid, deviceState = DeviceState.UPDATING
                )
            )
            deviceRepository.updateProgressDataStore.edit(UpdatingPrefsEdit(dirtyDid))
        }
    }
}
