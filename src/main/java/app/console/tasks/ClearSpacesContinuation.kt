/*
 * Deletes all spaces through the console repository, then clears pendingAdoptIds while holding
 * pendingMutex.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel
import kotlinx.coroutines.sync.withLock

internal suspend fun MainActivityViewModel.clearSpaces() {
    consoleRepository.deleteAllSpaces()
    pendingMutex.withLock {
        pendingAdoptIds.clear()
    }
}
