/*
 * Returns the first value of the repository flow for the view model's current device id, which may
 * be null.
 */
package app.quiet.jobs

import app.devices.QuietRepositoryAccess
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.flow.first

context(viewModel: QuietViewModel)
suspend fun fetchQuietRule(access: QuietRepositoryAccess): Any? {
    return access.findQuiet(viewModel.deviceId).first()
}
