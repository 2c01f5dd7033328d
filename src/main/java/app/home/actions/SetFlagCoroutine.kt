/*
 * Calls locateDeviceWithTimeout on the view model's analytics object with the key and isRefresh
 * set to false.
 */
package app.home.actions

import com.ui.unifi.play.viewmodel.home.HomeViewModel

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun setFlag(
    viewModel: HomeViewModel,
    key: String,
) {
    viewModel.analytics.locateDeviceWithTimeout(key = key, isRefresh = false)
}
