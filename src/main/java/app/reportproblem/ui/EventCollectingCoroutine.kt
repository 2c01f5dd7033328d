/*
 * Hands each support-file result emitted by the flow to a ReportProblemEventHandler built from the
 * two callbacks.
 */
package app.reportproblem.ui

import app.support3.SupportFileResult
import app.ui.SnackbarParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class EventCollectingCoroutine(
    private val events: Flow<SupportFileResult>,
    private val onErrorHandled: () -> Unit,
    private val showSnackbar: (SnackbarParams) -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow keeps emitting, so cancelling the calling coroutine
        // stops handling.
        events.collect(ReportProblemEventHandler(onErrorHandled, showSnackbar))
    }
}
