/*
 * Runs the delete job in its own coroutine scope, then emits NotificationSingletons once it
 * finishes.
 */
package app.quiet.jobs

import com.ui.unifi.play.quiet.presentation.QuietViewModel
import kotlinx.coroutines.coroutineScope

context(viewModel: QuietViewModel)
suspend fun loadQuietState() {
    coroutineScope {
        // This returns even when the delete job stopped early after emitting an error event, so
        // NotificationSingletons is still emitted.
        deleteQuietEntries(this)
    }
    viewModel.eventFlow.emit(NotificationSingletons)
}
