/*
 * Takes the first config emitted by configState, copies it into quietConfigState and stores its id
 * in pendingRequest; a null first value changes nothing.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

context(viewModel: QuietViewModel)
suspend fun applyQuietUpdate() {
    viewModel.configState.first()?.run {
        viewModel.quietConfigState.update { _ -> this }
        viewModel.pendingRequest.update { _ -> this.id }
    }
}
