package device.sync

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * The update-progress store keeps, per device id, when the device was seen UPDATING (epoch
 * milliseconds); handleUpgradeStatus reads it back to tell a stale upgrade from a running one.
 */
fun UpdatingPrefsEdit(deviceId: String): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences[longPreferencesKey(deviceId)] = System.currentTimeMillis()
}

/**
 * A device back to ADOPTED has finished updating, so its mark is dropped.
 */
fun AdoptedPrefsEdit(deviceId: String): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences.remove(longPreferencesKey(deviceId))
}
