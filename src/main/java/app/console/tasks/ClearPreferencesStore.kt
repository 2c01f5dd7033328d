/*
 * Wipes every key in the onboarding repository's preferences DataStore through one edit
 * transaction that clears all entries.
 */
package app.console.tasks

import androidx.datastore.preferences.core.edit
import com.ui.unifi.play.viewmodel.MainActivityViewModel

class ClearPreferencesStore(
    private val viewModel: MainActivityViewModel,
) {

    suspend fun run() {
        viewModel.onboardingRepository.preferences.dataStore.edit { it.clear() }
    }
}
