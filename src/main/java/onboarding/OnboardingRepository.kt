package onboarding

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The onboarding state kept in the "onboarding" DataStore: whether onboarding was completed, and
 * the preferences the sign-out clears.
 */
class OnboardingRepository(context: Context) {

    val store = Store(context.applicationContext.onboardingDataStore)

    val preferences = store

    class Store(val dataStore: DataStore<Preferences>) {

        suspend fun isCompleted(): Boolean? = dataStore.data.first()[COMPLETED]
    }

    companion object {
        val COMPLETED = booleanPreferencesKey("completed")
    }
}
