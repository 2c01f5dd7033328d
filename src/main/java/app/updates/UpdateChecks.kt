package app.updates

import androidx.datastore.preferences.core.Preferences
import app.devices.ui.CheckForUpdateScreenState
import app.store.UpdatePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/** When the last update check finished, or null before the first one. */
fun lastUpdateCheck(preferences: Flow<Preferences>): Flow<Long?> =
    preferences.map { it[UpdatePreferences.LAST_UPDATE_CHECK] }

/** The update screen: whether a check is running and when the last one finished. */
fun checkForUpdateScreenState(isLoading: Flow<Boolean>, lastCheck: Flow<Long?>): Flow<CheckForUpdateScreenState> =
    combine(isLoading, lastCheck) { loading, last ->
        CheckForUpdateScreenState(isCheckingUpdate = loading, lastCheckedTimestampMillis = last)
    }
