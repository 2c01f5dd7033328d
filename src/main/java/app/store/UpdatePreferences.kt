/*
 * Holds the key and the DataStore delegate for the firmware-update settings; the Context extension
 * below is delegated to that one preferencesDataStore.
 */
package app.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlin.reflect.KProperty

/** The firmware-update settings: when the last update check finished. */
object UpdatePreferences {
    val LAST_UPDATE_CHECK = longPreferencesKey("last_update_check")

    @JvmField
    val dataStoreDelegate = preferencesDataStore(name = "update_preferences")

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(Context::updatePreferences)
}

/**
 * The delegate gives a single DataStore per process for this file name, whichever Context reads
 * it.
 */
val Context.updatePreferences: DataStore<Preferences> by UpdatePreferences.dataStoreDelegate
