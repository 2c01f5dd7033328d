/*
 * Reads the account's current devices once, checks each device for updates in parallel within the
 * caller's scope, and then stores the current time as the last update check in the update
 * preferences.
 */
package app.updates

import androidx.datastore.preferences.core.edit
import app.remote.AccountConnectionHelper
import app.store.UpdatePreferences
import app.store.updatePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class AllDevicesUpdate(private val holder: AccountConnectionHelper) {
    suspend fun CoroutineScope.run() {
        val accountType = holder.accountType
        val version = accountType.deviceSource.devicesFlow(currentVersion = true)
        // Only the first emission is read; if the flow ends without one, no checks launch but the
        // timestamp is still written.
        val list = version.map { accountType.toAmpDevices(it) }.firstOrNull()
        val devices = list ?: emptyList()
        val jobs = devices.map { launch { DeviceUpdateCheck(holder, it).run() } }
        // The timestamp is written only after every launched check has finished.
        jobs.joinAll()
        holder.callback.updateRepository.application.updatePreferences.edit {
            it[UpdatePreferences.LAST_UPDATE_CHECK] = System.currentTimeMillis()
        }
    }
}
