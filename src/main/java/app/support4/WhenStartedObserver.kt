/*
 * Bridges a lifecycle to a suspended coroutine: on each event the observer re-checks the owner's
 * state and resumes the continuation once it is STARTED or later.
 */
package app.support4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes [cont] the first time its lifecycle reaches STARTED.
 */
class WhenStartedObserver(private val cont: CancellableContinuation<Unit>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // isActive turns false after a resume or a cancellation, so later events do nothing.
        if (source.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && cont.isActive) {
            cont.resume(Unit)
        }
    }
}
