/*
 * Emits the CardDefaults event on the view model's eventFlow.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel

context(viewModel: QuietViewModel)
suspend fun emitNoticeB() {
    viewModel.eventFlow.emit(CardDefaults)
}
