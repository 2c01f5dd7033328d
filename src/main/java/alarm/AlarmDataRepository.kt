package alarm

import com.ui.unifi.play.model.database.AlarmDataDao

/**
 * The alarms the devices reported, kept in the cache database.
 */
class AlarmDataRepository(val alarmDao: AlarmDataDao)
