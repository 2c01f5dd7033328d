package app.reportproblem.ui

import app.logging.AppLogger
import app.support2.LogCleaner
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import kotlinx.coroutines.withContext

class PurgeSupportFilesCoroutine(private val viewModel: ReportProblemViewModel) {

    suspend operator fun invoke() {
        // Any Throwable from the purge is logged and not rethrown, so callers never see a failure
        // from this step.
        try {
            val repository = viewModel.diagnosticsRepository.repository
            withContext(repository.dispatcher, LogCleaner(repository))
        } catch (throwable: Throwable) {
            AppLogger.log.error("purgeSupportFiles(), failed to purge support files", throwable)
        }
    }
}
