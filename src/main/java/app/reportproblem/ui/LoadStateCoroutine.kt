/*
 * Checks on the repository's IO dispatcher whether a mail app is available and records the answer
 * in the view model's state.
 */
package app.reportproblem.ui

import app.support2.MailAppChecker
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadStateCoroutine(private val viewModel: ReportProblemViewModel) {

    suspend operator fun invoke() {
        val repository = viewModel.reportRepository.repository
        val isMailAppAvailable = withContext(repository.ioDispatcher) { MailAppChecker(repository).isMailAppAvailable() }
        // update retries the copy atomically, so concurrent changes to other state fields are
        // kept.
        viewModel.mutableState.update { currentState ->
            currentState.copy(isMailAvailable = isMailAppAvailable)
        }
    }
}
