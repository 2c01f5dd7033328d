/*
 * Suspends until the view model's device flow emits, casts that first device to AmpDevice and
 * passes it to quiet.withDevice; the cast throws if the device is any other type.
 */
package app.quiet.jobs

import com.ui.unifi.play.model.data.device.AmpDevice
import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.flow.first

class LoadAmpDeviceJob(private val viewModel: QuietViewModel) {
    suspend operator fun invoke() = viewModel.run {
        quiet.withDevice(_device.first() as AmpDevice)
    }
}
