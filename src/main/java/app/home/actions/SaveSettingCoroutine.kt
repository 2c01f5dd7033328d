/*
 * Passes the key and value unchanged to stopAlarm2 on the view model's settings repository.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.home.HomeViewModel

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun saveSetting(
    viewModel: HomeViewModel,
    key: String,
    value: String,
) {
    viewModel.settingsRepository.stopAlarm2(key = key, value = value)
}
