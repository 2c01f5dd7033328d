/*
 * Runs only when the console changed: it removes the stored "timestamp" preference and clears all
 * standalone device groups.
 */
package app.console.tasks

import com.ui.unifi.play.viewmodel.MainActivityViewModel

internal suspend fun MainActivityViewModel.clearTimestamp(
    isConsoleChanged: Boolean,
) {
    if (isConsoleChanged) {
        playStorage.preferences.edit().remove("timestamp").apply()
        standaloneDeviceRepository.clearAllGroup()
    }
}
