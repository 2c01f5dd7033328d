/*
 * Declares three Context extension properties. Each one is a Preferences DataStore backed by its
 * own named file.
 */
package onboarding

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates the store once and returns that same instance on every later access.
 */
val Context.onboardingDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "onboarding",
)

val Context.updateProgressDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "update_progress",
)

val Context.forceUpdateDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "force_update",
)
