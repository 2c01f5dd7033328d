/*
 * Copies the description through ClipboardCopier on the settings repository's IO dispatcher, then
 * emits SupportFileSuccess on the view model's event channel.
 */
package app.reportproblem.ui

import app.support2.ClipboardCopier
import app.support.model.SupportFileSuccess
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import kotlinx.coroutines.withContext

class SubmitReportCoroutine(
    private val viewModel: ReportProblemViewModel,
    private val description: String
) {

    suspend operator fun invoke() {
        val repository = viewModel.settingsRepository.repository
        withContext(repository.ioDispatcher) { ClipboardCopier(repository, description).copy() }
        // Emitted only after the copy returns, so if the copy throws, no success event is sent.
        viewModel.eventChannel.emit(SupportFileSuccess)
    }
}
