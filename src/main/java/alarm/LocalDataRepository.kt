package alarm

import com.ui.unifi.play.model.database.AlarmDataDao
import com.ui.unifi.play.model.database.DeviceDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update

/**
 * The alarms ringing on the speakers and the state of each, keyed "deviceId-alarmId". [alarms]
 * emits, on every change of the device table, each device with the stored alarm its info reports
 * as active (null when none); an alarm first seen ringing enters the states as DEFAULT.
 */
class LocalDataRepository(deviceDao: DeviceDao, alarmDao: AlarmDataDao) {
    val mutableAlarmStates = MutableStateFlow<Map<String, Status>>(emptyMap())
    val alarmStates: StateFlow<Map<String, Status>> = mutableAlarmStates.asStateFlow()

    val alarms: Flow<Pair<String, AlarmEntity?>> = deviceDao.getAllDeviceFlow()
        .transform { devices -> devices.forEach { emit(it.deviceId to it.info.activeAlarm) } }
        .map { (deviceId, alarmId) -> deviceId to alarmId?.let { alarmDao.getAlarmFlow(it).first() } }
        .onEach { (deviceId, alarm) ->
            if (alarm != null) mutableAlarmStates.update { states ->
                val key = "$deviceId-${alarm.alarmId}"
                if (key in states) states else states + (key to Status.DEFAULT)
            }
        }
}
