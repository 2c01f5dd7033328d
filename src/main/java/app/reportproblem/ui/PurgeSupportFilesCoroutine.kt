/*
 * Runs LogCleaner.clean() for the diagnostics repository on that repository's IO dispatcher, and
 * logs any failure instead of rethrowing it.
 */
package app.reportproblem.ui

import logging.AppLogger
import app.support2.LogCleaner
import com.ui.unifi.play.support.presentation.ReportProblemViewModel
import kotlinx.coroutines.withContext

class PurgeSupportFilesCoroutine(private val viewModel: ReportProblemViewModel) {

    suspend operator fun invoke() {
        // Reading the repository is inside the try as well, so failures there are also logged.
        try {
            val repository = viewModel.diagnosticsRepository.repository
            withContext(repository.ioDispatcher) { LogCleaner(repository).clean() }
        } catch (throwable: Throwable) {
            AppLogger.logger.error(throwable, "purgeSupportFiles(), failed to purge support files")
        }
    }
}
