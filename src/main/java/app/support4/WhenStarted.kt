package app.support4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns at once if [lifecycle] is already STARTED; otherwise suspends until the
 * registered observer resumes, and always unregisters that observer afterwards.
 */
suspend fun whenStarted(lifecycle: Lifecycle) {
    // Returning early here means no observer is registered when the lifecycle is already started.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine { cont ->
            val startObserver = WhenStartedObserver(cont)
            // The observer is stored before addObserver, so the finally block can still remove it
            // if registration throws.
            observer = startObserver
            lifecycle.addObserver(startObserver)
        }
    } finally {
        // This runs after a resume, a cancellation or an exception.
        observer?.let(lifecycle::removeObserver)
    }
}
