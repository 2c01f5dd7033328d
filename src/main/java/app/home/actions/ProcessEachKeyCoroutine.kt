/*
 * Calls upgradeDevice on the view model's remote repository for every key in the set, waiting for
 * each call before the next.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.home.HomeViewModel

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun processEachKey(
    keys: Set<String>,
    viewModel: HomeViewModel,
) {
    // Keys are handled one after another.
    for (key in keys) {
        viewModel.remoteRepository.upgradeDevice(key)
    }
}
