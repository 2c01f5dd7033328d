/*
 * Wraps the given quiet list in an AudioStream event and emits it on eventFlow.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel

context(viewModel: QuietViewModel)
suspend fun emitListNotice(quietList: List<Quiet>) {
    viewModel.eventFlow.emit(AudioStream(quietList))
}
